/*
 * Hooks the library into the game's activity. onCreate stores the app infos, builds the SDK
 * classes with debug on, lets the ad manager run, and inits them with the application and then the
 * activity. Later lifecycle calls are passed on, and destroy reaches them before the activity's
 * own teardown.
 */
package com.priroren.example;

import android.os.Bundle;

import com.priroren.ad.XADM;
import com.priroren.env.XEnv;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity, as a Cocos2d-x game sets this library up.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The infos go in before build: with none set, XEnvTest expects build to log an error and
        // create no SDK class.
        XEnv.getIns().setInfo("APP_ID", "5001234");
        XEnv.getIns().setInfo("APP_TITLE", "Example Game");
        XEnv.getIns().setInfo("SPLASH_POS", "887001234");
        XEnv.getIns().build(true);
        XADM.getInstance().setRun(true);
        XEnv.getIns().init(getApplication());
        XEnv.getIns().init(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        XEnv.getIns().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        XEnv.getIns().onResume();
    }

    @Override
    protected void onDestroy() {
        XEnv.getIns().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The player leaves the game.
        XEnv.getIns().onExit(this);
        super.onBackPressed();
    }
}
