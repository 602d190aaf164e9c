/*
 * Starts the splash as the game does, from the intent the example activity launched, then advances
 * the main looper and reads the splash's state and the XDLC log. It should show and then finish
 * when the countdown ends, finish without requesting an ad when SPLASH_POS is unset, and finish
 * when the user comes back to it.
 */
package com.priroren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.priroren.env.XEnv;
import com.priroren.sdk.XSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class XSplashTest {
    private ActivityController<XSplash> startSplash() throws Exception {
        Intent intent = shadowOf(Game.start().get()).getNextStartedActivity();
        // This also checks that the game's startup launches XSplash.
        assertEquals(XSplash.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(XSplash.class, intent).setup();
    }

    @Test
    public void showsTheSplashAdThenFinishesWhenItsCountdownEnds() throws Exception {
        XSplash splash = startSplash().get();
        Game.play(1);
        // One second covers the show, which TTSplashAd reports on the loop turn after its view
        // attaches. Its 3000 ms countdown starts only then, so the splash is still open.
        assertEquals(1, Game.count("XDLC", "开屏广告展示"));
        assertFalse(splash.isFinishing());
        Game.play(3);
        assertEquals(1, Game.count("XDLC", "开屏广告倒计时结束"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void finishesWithoutRequestingAnAdWhenSplashPosIsMissing() throws Exception {
        Game.reset();
        XEnv.getIns().setInfo("APP_ID", "5001234");
        XEnv.getIns().setInfo("APP_TITLE", "Example Game");
        XEnv.getIns().build(true);
        // Only the application init and no SPLASH_POS, so the splash is built here without the
        // game's intent.
        XEnv.getIns().init(RuntimeEnvironment.getApplication());
        XSplash splash = Robolectric.buildActivity(XSplash.class).setup().get();
        Game.play(1);
        assertEquals(1, Game.count("XDLC", "java.lang.Exception: cannot get info:SPLASH_POS"));
        // TTAdNative's no code id error must be absent: the splash is expected to give up before
        // requesting an ad.
        assertFalse(Game.log("XDLC").contains("no code id"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void finishesWhenTheUserComesBackAfterLeavingIt() throws Exception {
        ActivityController<XSplash> splash = startSplash();
        Game.play(1);
        splash.pause().stop().restart().start().resume();
        assertTrue(splash.get().isFinishing());
    }
}
