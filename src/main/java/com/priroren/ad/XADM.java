/*
 * Keeps one ad object per code id and drives it by type. createAd maps the type string to an ad
 * class name ("0" splash, "1" banner, "2" video, "3" interstitial) and builds it by reflection.
 * load and show reuse the cached object or create one. close tears an ad down and removes it from
 * the map, so the next call for that id makes a fresh one. load, show, close and init do nothing
 * until setRun(true), and their exceptions are logged rather than thrown.
 */
package com.priroren.ad;

import android.app.Activity;
import android.content.Intent;

import com.priroren.common.XLog;
import com.priroren.common.XUtil;

import java.util.HashMap;
import java.util.Map;

public class XADM {
    private static String managerTag = "ADManager";
    private static XADM instance = null;
    private Map<String, ADAbstract> adMap = null;
    private boolean running = false;
    /**
     * Set the first time init launches the splash activity, so later init calls do nothing.
     */
    private boolean splashStarted = false;

    /**
     * Any other type string, such as "4", returns null before any reflection is tried.
     */
    private static ADAbstract createAd(String codeType) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        String className;
        if (codeType.equals("1")) {
            className = "com.priroren.sdk.XBanner";
        } else if (codeType.equals("3")) {
            className = "com.priroren.sdk.XInterstial";
        } else if (codeType.equals("2")) {
            className = "com.priroren.sdk.XVideo";
        } else {
            if (!codeType.equals("0")) {
                return null;
            }
            className = "com.priroren.sdk.XSplash";
        }
        return (ADAbstract) XUtil.createObj(className);
    }

    public static XADM getInstance() {
        if (instance == null) {
            instance = new XADM();
        }
        return instance;
    }

    public XADM() {
        adMap = new HashMap<>();
    }

    public void close(String codeId) {
        try {
            if (!running) {
                return;
            }

            ADAbstract ad = adMap.get(codeId);
            if (ad != null) {
                ad.close();
                adMap.remove(codeId);
            }
        } catch (Exception e) {
            XLog.e(e.toString());
        }
    }

    /**
     * Starts the splash activity at most once per manager, and only after setRun(true). The flag
     * is set before startActivity, so a failed launch is not retried.
     */
    public void init(Activity activity) {
        if (!splashStarted && running) {
            try {
                splashStarted = true;
                Class<?> splashClass = Class.forName("com.priroren.sdk.XSplash");
                Intent intent = new Intent(activity, splashClass);
                activity.startActivity(intent);
            } catch (Exception e) {
                XLog.e(e.toString());
            }
        }
    }

    public void load(String codeId, String codeType) {
        try {
            if (!running) {
                return;
            }

            ADAbstract ad;
            // An existing entry is reused whatever codeType is passed, so the type only matters
            // the first time a code id is seen.
            if (adMap.containsKey(codeId)) {
                ad = adMap.get(codeId);
            } else {
                ad = createAd(codeType);
                if (ad != null) {
                    adMap.put(codeId, ad);
                }
            }
            ad.load(codeId);
        } catch (Exception e) {
            XLog.e(e.toString());
        }
    }

    public void setRun(boolean enable) {
        running = enable;
    }

    public void show(String codeId, String codeType) {
        try {
            if (!running) {
                return;
            }

            ADAbstract ad;
            if (adMap.containsKey(codeId)) {
                ad = adMap.get(codeId);
            } else {
                // A new ad is loaded before it is cached and shown, so the first show for a code
                // id also issues a load.
                ad = createAd(codeType);
                ad.load(codeId);
                adMap.put(codeId, ad);
            }
            ad.show();
        } catch (Exception e) {
            XLog.e(e.toString());
        }
    }
}
