/*
 * Thin wrapper over android.util.Log that writes every level under the fixed tag "XDLC". All five
 * methods check one shared static flag, on by default. setDebug changes that flag, and
 * XEnv.setDebug passes its debug mode here.
 */
package com.priroren.common;

import android.util.Log;

public class XLog {
    private static boolean debugEnabled = true;
    private static String tag = "XDLC";

    public static void d(String log) {
        if (debugEnabled) {
            Log.d(tag, log);
        }
    }

    public static void e(String log) {
        if (debugEnabled) {
            Log.e(tag, log);
        }
    }

    public static void i(String log) {
        if (debugEnabled) {
            Log.i(tag, log);
        }
    }

    public static void setDebug(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void v(String log) {
        if (debugEnabled) {
            Log.v(tag, log);
        }
    }

    public static void w(String log) {
        if (debugEnabled) {
            Log.w(tag, log);
        }
    }
}
