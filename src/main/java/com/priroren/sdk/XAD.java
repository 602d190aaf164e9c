/*
 * Sets up the bytedance open ad SDK for the ad classes. init(Application) configures the SDK with
 * the APP_ID and APP_TITLE entries from XEnv. init(Activity) creates the shared TTAdNative that
 * XBanner and XInterstial load from, so it must run before any ad load.
 */
package com.priroren.sdk;

import android.app.Activity;
import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.priroren.ad.XADClass;
import com.priroren.common.XLog;
import com.priroren.env.XEnv;

/**
 * 穿山甲广告
 */
public class XAD extends XADClass {
    /**
     * Static and null until init(Activity) runs.
     */
    public static TTAdNative mTTAdNative;
    private boolean debugMode = false;

    @Override
    public void init(Activity activity) {
        super.init(activity);
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        TTAdSdk.getAdManager().requestPermissionIfNecessary(activity);
    }

    @Override
    public void init(Application application) {
        super.init(application);

        try {
            String appID = XEnv.getIns().getInfo("APP_ID");
            String appName = XEnv.getIns().getInfo("APP_TITLE");
            // The debug flag passed here is whatever setDebug stored before this call. A missing
            // info key throws from getInfo, which skips SDK initialisation and only logs the
            // error.
            TTAdSdk.init(application, new TTAdConfig.Builder()
                    .appId(appID)
                    .useTextureView(false)
                    .appName(appName)
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(true)
                    .debug(debugMode)
                    .directDownloadNetworkType(4, 3)
                    .supportMultiProcess(false)
                    .build());
        } catch (Exception e) {
            XLog.e(e.toString());
        }
    }

    @Override
    public void setDebug(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
