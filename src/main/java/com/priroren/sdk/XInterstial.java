/*
 * Shows a native ad as a modal interstitial dialog. load builds the ad slot and Glide loader once
 * and requests an ad. onNativeAdLoad builds the dialog with its image, logo, close and dislike
 * controls and registers it with the SDK, then loadImage fetches the main image. The dialog
 * appears only through showDialog, which needs both the dialog and the shown flag; show and the
 * image callback both go through it. close dismisses the dialog and drops both the dialog and the
 * slot.
 */
package com.priroren.sdk;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.priroren.ad.ADAbstract;
import com.priroren.ad.csj.R;
import com.priroren.common.XLog;
import com.priroren.env.XEnv;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class XInterstial extends ADAbstract implements TTAdNative.NativeAdListener {
    private Dialog dialog;
    private TextView dislike;
    private ViewGroup adRoot;
    private RequestManager imageLoader;
    private ImageView mainImage;
    private ImageView closeIcon;

    private AdSlot adSlot;
    /**
     * Arms showDialog: when set, the next showDialog displays the dialog and clears the flag; when
     * clear, showDialog only sets it.
     */
    private boolean shown = false;

    private void showDialog() {
        if (shown && dialog != null) {
            // Displaying must happen on the main thread; any other thread gets an
            // IllegalStateException.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("不能在子线程调用 TTInteractionAd.showInteractionAd");
            }
            dialog.show();
            shown = false;
        } else {
            shown = true;
        }
    }

    private void showAd(TTNativeAd ad) {
        // A new dialog is built for each loaded ad. It is not cancelable, so the back key does not
        // dismiss it.
        dialog = new Dialog(XEnv.getIns().getActivity(), R.style.native_insert_dialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.native_insert_ad_layout);
        adRoot = dialog.findViewById(R.id.native_insert_ad_root);
        mainImage = dialog.findViewById(R.id.native_insert_ad_img);
        int screenWidth = 0;

        DisplayMetrics metrics = XEnv.getIns().getActivity().getResources().getDisplayMetrics();
        if (metrics != null) {
            screenWidth = metrics.widthPixels;
        }

        // The minimum size is a third of the screen width, for example 360 by 360 pixels on a
        // 1080-pixel-wide screen, and the maximum width is the full screen width. Without metrics,
        // both values stay 0.
        int imageWidth = screenWidth / 3;
        mainImage.setMaxWidth(screenWidth);
        mainImage.setMinimumWidth(imageWidth);
        mainImage.setMinimumHeight(imageWidth);

        closeIcon = dialog.findViewById(R.id.native_insert_close_icon_img);
        dislike = dialog.findViewById(R.id.native_insert_dislike_text);

        ImageView imageView = dialog.findViewById(R.id.native_insert_ad_logo);

        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try {
            // The logo bitmap is encoded to PNG bytes at quality 100 so that Glide can load it as
            // a bitmap into the logo view.
            ad.getAdLogo().compress(Bitmap.CompressFormat.PNG, 100, data);
            imageLoader.load(data.toByteArray()).asBitmap().into(imageView);
        } catch (Exception e) {
            // failures loading the logo are ignored
        } finally {
            try {
                data.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Listeners and SDK registration are set up before the image load, because the image
        // callback is what displays the dialog.
        setCloseListener();
        setDislikeListener(ad);
        registerInteraction(ad);
        loadImage(ad);
    }

    private void setCloseListener() {
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * If the SDK gives no dislike dialog, tapping the dislike text does nothing. Choosing a reason
     * in the dislike dialog dismisses the ad dialog, while cancelling leaves it open.
     */
    private void setDislikeListener(TTNativeAd ad) {
        final TTAdDislike dislikeDialog = ad.getDislikeDialog(XEnv.getIns().getActivity());
        if (dislikeDialog != null) {
            dislikeDialog.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onSelected(int position, String str) {
                    dialog.dismiss();
                }
            });
        }
        dislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dislikeDialog != null) {
                    dislikeDialog.showDislikeDialog();
                }
            }
        });
    }

    private void registerInteraction(TTNativeAd ad) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(mainImage);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(mainImage);
        // The dialog root is the container, the main image is both the click view and the creative
        // view, and the dislike text is the SDK's dislike view. Either kind of click closes the
        // dialog.
        ad.registerViewForInteraction(adRoot, clickViews, creativeViews, dislike, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    XLog.i("广告" + ad.getTitle() + "被点击");
                }
                dialog.dismiss();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    XLog.i("广告" + ad.getTitle() + "被创意按钮被点击");
                }
                dialog.dismiss();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    XLog.i("广告" + ad.getTitle() + "展示");
                }
            }
        });
    }

    private void loadImage(TTNativeAd ad) {
        // With no image list the method returns early, and the dialog is never displayed for this
        // ad.
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                imageLoader.load(image.getImageUrl()).into(mainImage);
            }
        } else {
            return;
        }

        // The first image is loaded a second time into a target whose callback sets it on the main
        // image and calls showDialog. Because onNativeAdLoad already set the flag, that call
        // displays the dialog, unless show ran in between and cleared the flag.
        String url = ad.getImageList().get(0).getImageUrl();
        imageLoader.load(url).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                if (mainImage != null) {
                    mainImage.setImageDrawable(resource);
                    showDialog();
                }
            }
        });
    }

    @Override
    public void close() {
        // A displayed dialog is dismissed. Dropping slot and dialog means showDialog cannot
        // display until the next load, which rebuilds the slot.
        if (dialog != null) {
            dialog.dismiss();
        }
        adSlot = null;
        dialog = null;
    }

    @Override
    public void load(String codeId) {
        if (adSlot == null) {
            // The request manager is bound to the activity that is current at the first load after
            // construction or after close.
            imageLoader = Glide.with(XEnv.getIns().getActivity());
            // Requests native ads of type 2 with a 600x600 image size. The slot is reused until
            // close clears it.
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(600, 600)
                    .setNativeAdType(2)
                    .build();
        }
        XAD.mTTAdNative.loadNativeAd(adSlot, this);
    }

    @Override
    public void onError(int code, String message) {
        XLog.e("code: " + code + "  message: " + message);
    }

    @Override
    public void onNativeAdLoad(List<TTNativeAd> ads) {
        // The flag is set before anything else so the image callback can display the dialog
        // without a separate show call. Only the first ad in the list is used.
        shown = true;
        if (ads.get(0) == null) {
            return;
        }
        TTNativeAd ad = ads.get(0);
        showAd(ad);
    }

    @Override
    public void show() {
        // Before an ad is ready this only arms the flag. Once a dialog exists and the flag is set,
        // this call displays the dialog.
        showDialog();
    }
}
