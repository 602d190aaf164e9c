/*
 * Each test starts the example game fresh, calls load, show or close on the ad manager singleton,
 * advances the main looper, and reads the outcome from the root layout, Robolectric's latest
 * dialog or the captured log.
 */
package com.priroren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.priroren.ad.XADM;
import com.priroren.ad.csj.R;
import com.priroren.env.XEnv;
import com.priroren.example.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class XADMTest {
    @Test
    public void doesNothingUntilSetRun() throws Exception {
        AppActivity game = Game.start().get();
        shadowOf(game).clearNextStartedActivities();
        // A new XADM has not been set to run, so its init is expected to start no activity. The
        // splash intent from start was cleared just before, so it cannot be mistaken for one.
        new XADM().init(game);
        assertNull(shadowOf(game).getNextStartedActivity());

        // With run switched off on the singleton, show is expected to do nothing, so no banner
        // appears after a second.
        XADM.getInstance().setRun(false);
        XADM.getInstance().show("945001234", "1");
        Game.play(1);
        assertNull(XEnv.getIns().getRootLayout().findViewWithTag("banner"));
    }

    @Test
    public void bannerIsAttachedWithItsImageAndRemovedByItsCloseIconOrClose() throws Exception {
        Game.start();
        ViewGroup root = XEnv.getIns().getRootLayout();
        XADM.getInstance().show("945001234", "1");
        Game.play(1);
        final View banner = root.findViewWithTag("banner");
        // The image loads off the main thread, so until polls rather than relying on one fixed
        // idle.
        assertTrue(Game.until(() -> ((ImageView) banner.findViewById(R.id.iv_native_image)).getDrawable() != null));

        // A bare touch down on the close icon, with no click, is expected to remove the banner.
        banner.findViewById(R.id.img_native_dislike).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertNull(root.findViewWithTag("banner"));

        // A closed banner's slot is gone: it comes back through a new load.
        XADM.getInstance().load("945001234", "1");
        Game.play(1);
        assertNotNull(root.findViewWithTag("banner"));
        XADM.getInstance().close("945001234");
        assertNull(root.findViewWithTag("banner"));
    }

    @Test
    public void interstitialShowsOnceItsImageIsReadyAndTheCloseIconDismissesIt() throws Exception {
        Game.start();
        XADM.getInstance().show("946001234", "3");
        // One idle runs TTAdNative's posted answer but leaves the image loader no time, so no
        // dialog should exist yet.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        assertTrue(Game.until(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(((ImageView) dialog.findViewById(R.id.native_insert_ad_img)).getDrawable());
        dialog.findViewById(R.id.native_insert_close_icon_img).performClick();
        assertFalse(dialog.isShowing());

        // A load shows a new dialog, and close dismisses it.
        XADM.getInstance().load("946001234", "3");
        // The test waits for a dialog other than the dismissed one, so the new load must show a
        // fresh dialog.
        assertTrue(Game.until(() -> ShadowDialog.getLatestDialog() != dialog));
        XADM.getInstance().close("946001234");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rewardedVideoPlaysOnShowAndReturnsTheRewardOnceOrALoadError() throws Exception {
        Game.start();
        XADM.getInstance().load("947001234", "2");
        Game.play(1);
        XADM.getInstance().load("947001234", "2");
        Game.play(1);
        // Two loads without a show are expected to play nothing.
        assertEquals(0, Game.count("XDLC", "rewardVideoAd show"));
        XADM.getInstance().show("947001234", "2");
        Game.play(6);
        // TTRewardVideoAd grants its reward 5000 ms after the show; returnGame: 200 must be logged
        // exactly once even though the slot was loaded twice.
        assertEquals(1, Game.count("Cocos2dxActivity", "returnGame: 200"));

        // TTAdNative refuses an empty code id with 4001, which the game is expected to receive as
        // returnGame: 1.
        XADM.getInstance().show("", "2");
        Game.play(1);
        assertTrue(Game.log("Cocos2dxActivity").contains("returnGame: 1"));
    }
}
