/*
 * Shows a full-screen splash ad in its own activity, then finishes it. onCreate builds an empty
 * RelativeLayout container, reads the ad position id from XEnv and creates the ad loader. It then
 * starts two 3000 ms clocks: a fallback message to handleMsg and the SDK's own load timeout. The
 * adReturned flag settles the race between them. Every exit goes through closeSplash, and onResume
 * also closes the activity once it has been stopped.
 */
package com.priroren.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.priroren.common.XLog;
import com.priroren.env.XEnv;

public class XSplash extends Activity implements WeakHandler.IHandler {

    /**
     * Carries the message-1 fallback timer that onCreate posts and handleMsg handles.
     */
    private final WeakHandler handler = new WeakHandler(this);
    private String splashPos;

    private RelativeLayout container;
    private TTAdNative adNative;

    /**
     * Set by each of the three load callbacks, so a late fallback message does nothing once the
     * SDK has answered.
     */
    private boolean adReturned = false;

    /**
     * Set in onStop so that returning to this activity closes it rather than showing the splash
     * again.
     */
    private boolean stopped;

    /**
     * Requests an ad for splashPos with a 3000 ms load timeout; an error or a timeout logs and
     * closes at once.
     */
    private void loadSplashAd() {
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(splashPos)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        adNative.loadSplashAd(slot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String msg) {
                XLog.d(msg);

                adReturned = true;
                logSplashEvent(msg);
                closeSplash();
            }

            @Override
            public void onTimeout() {
                adReturned = true;
                logSplashEvent("开屏广告加载超时");
                closeSplash();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                XLog.d("开屏广告请求成功");

                adReturned = true;
                // Drops the pending fallback message, so the 3000 ms timer cannot finish the
                // activity while the ad is on screen.
                handler.removeCallbacksAndMessages(null);

                if (ad == null)
                    return;

                View view = ad.getSplashView();
                if (view != null) {
                    // Clears the container first, so the ad view is the only child filling the
                    // screen.
                    container.removeAllViews();
                    container.addView(view);
                } else {
                    closeSplash();
                }

                // Skip and countdown end close the splash; click and show only log.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        logSplashEvent("开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        logSplashEvent("开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        logSplashEvent("开屏广告跳过");
                        closeSplash();
                    }

                    @Override
                    public void onAdTimeOver() {
                        logSplashEvent("开屏广告倒计时结束");
                        closeSplash();
                    }
                });

            }
        }, 3000);
    }

    private void logSplashEvent(String message) {
        XLog.i(message);
    }

    /**
     * The single exit path: empties the container, drops the loader and finishes the activity.
     */
    private void closeSplash() {
        container.removeAllViews();
        adNative = null;
        finish();
    }

    @Override
    public void handleMsg(Message msg) {
        // Message 1 is the fallback; it closes only if no load callback has set adReturned yet.
        switch (msg.what) {
            case 1:
                if (adReturned)
                    break;
                logSplashEvent("广告已超时，跳到主页面");
                closeSplash();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        container = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        addContentView(container, layoutParams);

        // Without a position id there is nothing to request, so the activity closes at once; the
        // container already exists, so closeSplash can clear it.
        try {
            splashPos = XEnv.getIns().getInfo("SPLASH_POS");
        } catch (Exception e) {
            closeSplash();
            XLog.e(e.toString());
            return;
        }

        adNative = TTAdSdk.getAdManager().createAdNative(this);

        // Uses the same 3000 ms as the load timeout, so the activity finishes even if no callback
        // ever arrives.
        handler.sendEmptyMessageDelayed(1, 3000L);

        loadSplashAd();
    }

    @Override
    protected void onResume() {
        // A stop followed by a resume means the user left the splash; the pending timer is removed
        // and the activity closes.
        if (stopped) {
            handler.removeCallbacksAndMessages(null);
            closeSplash();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }
}
