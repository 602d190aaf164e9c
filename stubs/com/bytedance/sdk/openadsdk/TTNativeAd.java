// Stand-in for the ad network's native ad: its title, image and logo, and the clicks on the views
// the caller registers.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {
    private final String title;
    private final TTImage image;

    TTNativeAd(String title, TTImage image) {
        this.title = title;
        this.image = image;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public String getTitle() {
        return title;
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(image);
    }

    public Bitmap getAdLogo() {
        // A fixed grey bitmap here, unlike the real ad, which returns the network's logo.
        Bitmap logo = Bitmap.createBitmap(40, 16, Bitmap.Config.ARGB_8888);
        logo.eraseColor(0xFF808080);
        return logo;
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike(activity);
    }

    /**
     * Reports the show, and a click on a click view or a creative view. The dislike view is left to
     * the caller.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(v, TTNativeAd.this);
                }
            });
        }
        for (View view : creativeViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdCreativeClick(v, TTNativeAd.this);
                }
            });
        }
        // Reported at once on register here, on screen or not; the real ad reports the show when
        // its view is displayed.
        listener.onAdShow(this);
    }
}
