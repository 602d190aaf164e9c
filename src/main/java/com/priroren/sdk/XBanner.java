/*
 * Shows a bottom banner built from a native ad. load builds the ad slot once and requests one ad
 * through the shared TTAdNative in XAD. onNativeAdLoad inflates the banner layout, removes any
 * previous banner and adds the new one to the Cocos root layout. bindNativeAd then fills in the
 * image and wires up clicks and the close icon. Banner views are found again through the tag
 * "banner", which is how clearBanner removes them.
 */
package com.priroren.sdk;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.priroren.ad.ADAbstract;
import com.priroren.ad.csj.R;
import com.priroren.common.XLog;
import com.priroren.env.XEnv;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends ADAbstract implements TTAdNative.NativeAdListener {
    private AdSlot adSlot;

    /**
     * Also drops the slot, so after a banner is placed or closed, show does nothing until load
     * builds a new slot.
     */
    private void clearBanner() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        adSlot = null;

        ViewGroup rootLayout = XEnv.getIns().getRootLayout();

        View adView = rootLayout.findViewWithTag("banner");
        if (adView != null) {
            rootLayout.removeView(adView);
        }
    }

    private void bindNativeAd(View adView, TTNativeAd ad) {
        ImageView closeIcon = adView.findViewById(R.id.img_native_dislike);
        closeIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    clearBanner();
                } catch (Exception e) {
                    XLog.e(e.toString());
                }
                // Returning false leaves the touch unconsumed, so the event is still passed on
                // after the banner is removed.
                return false;
            }
        });

        // Only the first image is used, and only when the SDK reports it valid.
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                ImageView iv = adView.findViewById(R.id.iv_native_image);
                Glide.with(XEnv.getIns().getActivity()).load(image.getImageUrl()).into(iv);
            }
        }

        List<View> clickList = new ArrayList<>();
        clickList.add(adView);
        List<View> dislikeList = new ArrayList<>();
        dislikeList.add(adView);
        // The whole banner is both the click view and the creative view, and the close icon is
        // handed to the SDK as the dislike view.
        ad.registerViewForInteraction((ViewGroup) adView, clickList, dislikeList, closeIcon, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    XLog.i("广告" + ad.getTitle() + "被点击");
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    XLog.i("广告" + ad.getTitle() + "被创意按钮被点击");
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    XLog.i("广告" + ad.getTitle() + "展示");
                }
            }
        });
    }

    @Override
    public void close() {
        try {
            clearBanner();
        } catch (Exception e) {
            XLog.e(e.toString());
        }
    }

    @Override
    public void load(String codeId) {
        if (adSlot == null) {
            // Requests a single native ad of type 1 with a 600x260 image size. The slot is kept
            // until clearBanner drops it.
            adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setImageAcceptedSize(600, 260).setNativeAdType(1).setAdCount(1).build();
        }
        XAD.mTTAdNative.loadNativeAd(adSlot, this);
    }

    @Override
    public void onError(int code, String message) {
        XLog.e("load error : " + code + ", " + message);
    }

    @Override
    public void onNativeAdLoad(List<TTNativeAd> ads) {
        if (ads.get(0) == null) {
            return;
        }

        try {
            LayoutInflater inflater = LayoutInflater.from(XEnv.getIns().getActivity());
            ViewGroup rootLayout = XEnv.getIns().getRootLayout();

            // Inflating against the root without attaching gives the view layout params that suit
            // the root; the tag lets clearBanner find it later.
            View adView = inflater.inflate(R.layout.native_ad, rootLayout, false);
            adView.setTag("banner");

            // Removes the previous banner before the new one is added, so repeated loads do not
            // stack banners.
            clearBanner();

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            rootLayout.addView(adView, lp);
            bindNativeAd(adView, ads.get(0));
        } catch (Exception e) {
            XLog.e(e.toString());
        }
    }

    @Override
    public void show() {
        if (adSlot != null) {
            XAD.mTTAdNative.loadNativeAd(adSlot, this);
        }
    }
}
