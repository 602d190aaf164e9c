/*
 * Base for the SDK modules: XEnv builds each module by class name, casts it to this type and
 * forwards lifecycle calls to it. Every hook here only logs, and setDebug does nothing.
 */
package com.priroren.env;

import android.app.Activity;
import android.app.Application;

import com.priroren.common.XLog;

public class XClass implements XInterface {
    @Override
    public void init(Activity activity) {
        XLog.i("------SDKClass init activity");
    }

    @Override
    public void init(Application application) {
        XLog.i("------SDKClass init application");
    }

    @Override
    public void onDestroy() {
        XLog.i("------SDKClass onDestroy");
    }

    @Override
    public void onExit(Activity activity) {
        XLog.i("------SDKClass onExit activity");
    }

    @Override
    public void onPause() {
        XLog.i("------SDKClass onPause");
    }

    @Override
    public void onResume() {
        XLog.i("------SDKClass onResume");
    }

    @Override
    public void setDebug(boolean enabled) {
    }
}
