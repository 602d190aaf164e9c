/*
 * Test helpers shared by the test classes. reset clears static state by reflection, and start
 * resets and then sets up the example activity. play and until advance Robolectric's main looper,
 * and log and count read the messages Robolectric captured under a tag. Tests begin with reset or
 * start, so that no singleton or SDK config carries over from an earlier test.
 */
package com.priroren;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.priroren.ad.XADM;
import com.priroren.env.XEnv;
import com.priroren.example.AppActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The game's side for the tests: a fresh process, the example game started, time passing.
 */
final class Game {
    /**
     * Drops the singletons and the ad SDK's config, as a new game process starts without them.
     */
    static void reset() throws Exception {
        for (Class<?> c : new Class<?>[]{XEnv.class, XADM.class, TTAdSdk.class}) {
            // The field names must match: TTAdSdk keeps its state in config, the two singletons in
            // instance; a rename makes getDeclaredField throw NoSuchFieldException.
            Field f = c.getDeclaredField(c == TTAdSdk.class ? "config" : "instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    static ActivityController<AppActivity> start() throws Exception {
        reset();
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    static void play(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Runs the main looper until the condition holds, giving the image loader's threads time.
     */
    static boolean until(Callable<Boolean> condition) throws Exception {
        // At most 100 rounds of 50 ms, about five seconds; the condition is checked once more
        // after the loop, so the result reflects its final state.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.call();
    }

    static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static int count(String tag, String message) {
        return Collections.frequency(log(tag), message);
    }
}
