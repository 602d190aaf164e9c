/*
 * Drives one session in a fixed order: the game activity, then the splash built from the intent
 * the game launched, then banner, interstitial and rewarded requests, each followed by enough
 * looper time for its answer. Results are read from the root layout's tagged view, Robolectric's
 * latest dialog and the log copied to standard output.
 */
package com.priroren.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.priroren.ad.XADM;
import com.priroren.ad.csj.R;
import com.priroren.env.XEnv;
import com.priroren.sdk.XSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Plays the game's part under Robolectric, which stands for the device: starts the game's
 * activity and the splash, then shows a banner, an interstitial and a rewarded video, and prints
 * what happened. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();

        // The game's startup asks for the splash activity, but Robolectric only records the
        // intent, so the splash is built from it here.
        Intent splashIntent = shadowOf(game).getNextStartedActivity();
        XSplash splash = Robolectric.buildActivity(XSplash.class, splashIntent).setup().get();
        // Four seconds covers TTSplashAd's show on the next loop turn plus its 3000 ms countdown,
        // after which the splash should be finishing.
        play(Duration.ofSeconds(4));
        System.out.println("== splash finished: " + splash.isFinishing());

        XADM.getInstance().show("945001234", "1");
        play(Duration.ofSeconds(1));
        View banner = XEnv.getIns().getRootLayout().findViewWithTag("banner");
        System.out.println("== banner in the root layout: " + (banner != null) + ", image set: "
                + (banner != null && ((ImageView) banner.findViewById(R.id.iv_native_image)).getDrawable() != null));

        XADM.getInstance().show("946001234", "3");
        play(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== interstitial dialog showing: " + (dialog != null && dialog.isShowing()));

        XADM.getInstance().show("947001234", "2");
        // Six seconds, since TTRewardVideoAd completes and grants its reward 5000 ms after the
        // show.
        play(Duration.ofSeconds(6));
        System.out.println("== messages returned to the game are the returnGame lines above");
    }

    /**
     * Lets the main looper run, with time for the image loader's threads.
     */
    private static void play(Duration time) throws InterruptedException {
        // Ten steps of a tenth each, with a real 50 ms sleep before every one so the image
        // loader's threads can finish and post back; for example, 4 seconds becomes ten idles of
        // 400 ms.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(time.dividedBy(10));
        }
    }
}
