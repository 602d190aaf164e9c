/*
 * Declares the hooks every SDK class gets; AppActivity calls the application init before the
 * activity init.
 */
package com.priroren.env;

import android.app.Activity;
import android.app.Application;

/**
 * The lifecycle that XEnv forwards to every SDK class.
 */
public interface XInterface {
    void init(Activity activity);

    void init(Application application);

    void onDestroy();

    void onExit(Activity activity);

    void onPause();

    void onResume();

    void setDebug(boolean enabled);
}
