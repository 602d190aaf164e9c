/*
 * Checks XEnv on its own through the log lines under XDLC, so the counts depend on exact message
 * text and on three SDK classes being built. Build needs infos and follows the debug switch, each
 * lifecycle call reaches every class, a missing APP_ID leaves ads refused, and the permission
 * check requests only what is missing.
 */
package com.priroren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.priroren.ad.XADM;
import com.priroren.env.XEnv;
import com.priroren.example.AppActivity;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class XEnvTest {
    @Test
    public void buildCreatesEverySdkClassOnlyWithInfosAndFollowsTheDebugSwitch() throws Exception {
        Game.reset();
        XEnv env = XEnv.getIns();
        env.build(true);
        env.onPause();
        // Build with no info logs one error and builds nothing, so onPause reaches no SDK class.
        assertEquals(1, Game.count("XDLC", "java.lang.Exception: sdk info is null"));
        assertEquals(0, Game.count("XDLC", "------SDKClass onPause"));

        env.setInfo("APP_ID", "5001234");
        env.build(false);
        env.onPause();
        // build(false) turns debug off: onPause adds no line, leaving only the earlier error.
        assertEquals(1, Game.log("XDLC").size());

        env.setDebug(true);
        env.onPause();
        // With debug on again, each of the three SDK classes logs its onPause once.
        assertEquals(3, Game.count("XDLC", "------SDKClass onPause"));
    }

    @Test
    public void lifecycleReachesEverySdkClass() throws Exception {
        ActivityController<AppActivity> game = Game.start();
        assertEquals(3, Game.count("XDLC", "------SDKClass init application"));
        assertEquals(3, Game.count("XDLC", "------SDKClass init activity"));
        game.pause().resume();
        game.get().onBackPressed();
        game.pause().stop().destroy();
        // Worked count: setup resumes once, pause().resume() adds a pause and a resume, and the
        // final pause adds a second pause. That makes each 2 per class, 6 for three classes.
        assertEquals(3 * 2, Game.count("XDLC", "------SDKClass onPause"));
        assertEquals(3 * 2, Game.count("XDLC", "------SDKClass onResume"));
        assertEquals(3, Game.count("XDLC", "------SDKClass onExit activity"));
        assertEquals(3, Game.count("XDLC", "------SDKClass onDestroy"));
    }

    @Test
    public void aMissingAppIdIsLoggedAndLeavesTheAdSdkUnstarted() throws Exception {
        Game.reset();
        XEnv env = XEnv.getIns();
        env.setInfo("APP_TITLE", "Example Game");
        env.build(true);
        // A plain Cocos2dxActivity, so AppActivity's own infos and init calls do not run.
        Activity activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        env.init(activity.getApplication());
        env.init(activity);
        assertEquals(1, Game.count("XDLC", "java.lang.Exception: cannot get info:APP_ID"));

        XADM.getInstance().setRun(true);
        XADM.getInstance().show("945001234", "1");
        Game.play(1);
        // With no app id in its config, TTAdNative refuses every request with 4000, and that error
        // is expected in the log.
        assertTrue(Game.log("XDLC").contains("load error : 4000, sdk is not initialised"));
    }

    @Test
    public void checkAndRequestPermissionsRequestsOnlyThoseNotGranted() throws Exception {
        AppActivity game = Game.start().get();
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        assertTrue(XEnv.getIns().checkAndRequestPermissions(Arrays.asList(Manifest.permission.READ_PHONE_STATE)));
        assertEquals(null, shadowOf(game).getLastRequestedPermission());

        // READ_PHONE_STATE is already granted, so the result is false and only CAMERA is
        // requested.
        assertFalse(XEnv.getIns().checkAndRequestPermissions(
                Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA)));
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(game).getLastRequestedPermission().requestedPermissions);
    }
}
