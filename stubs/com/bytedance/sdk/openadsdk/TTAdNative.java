// Stand-in for the ad network's ad loader: it makes each ad from the request, on the device, and
// answers on the main thread a moment later, as the real service would. A request before init or
// without a code id is refused with onError.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeAdListener extends ErrorListener {
        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    /**
     * Posts the answer, or onError when the request can't be served.
     */
    private void answer(final AdSlot slot, final Runnable answer, final ErrorListener onError) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (TTAdSdk.config == null || TextUtils.isEmpty(TTAdSdk.config.appId)) {
                    onError.onError(4000, "sdk is not initialised");
                } else if (TextUtils.isEmpty(slot.codeId)) {
                    onError.onError(4001, "no code id");
                } else {
                    answer.run();
                }
            }
        });
    }

    public void loadNativeAd(final AdSlot slot, final NativeAdListener listener) {
        answer(slot, new Runnable() {
            @Override
            public void run() {
                // One solid-colour image of the accepted size, written where a loader can read it.
                Bitmap bitmap = Bitmap.createBitmap(slot.width, slot.height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(0xFF000000 | slot.codeId.hashCode());
                File file = new File(context.getCacheDir(), "ad_" + slot.codeId.hashCode() + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    listener.onError(4002, e.toString());
                    return;
                }
                TTImage image = new TTImage(file.toURI().toString(), slot.width, slot.height);
                List<TTNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.adCount; i++) {
                    ads.add(new TTNativeAd("ad " + slot.codeId, image));
                }
                listener.onNativeAdLoad(ads);
            }
        }, listener);
    }

    /**
     * The timeout is ignored, so onTimeout never fires in this stub; the real loader calls it when
     * no ad arrives in time.
     */
    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeout) {
        answer(slot, new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        }, listener);
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        answer(slot, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.rewardAmount, slot.rewardName));
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRewardVideoCached();
                    }
                });
            }
        }, listener);
    }
}
