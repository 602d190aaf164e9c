/*
 * Singleton that holds the current activity, a key-value info table and a list of SDK modules, and
 * passes Android lifecycle calls on to those modules. Callers first fill the info table with
 * setInfo. They then call build, which creates the modules named "SDK", "Stat" and "AD" by
 * reflection. After that they forward init(Application), init(Activity) and the pause, resume,
 * exit and destroy events. It also reaches into the Cocos2dxActivity class by reflection, both to
 * get the frame layout that ad views are added to and to call back into the game.
 */
package com.priroren.env;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.ViewGroup;

import com.priroren.ad.XADM;
import com.priroren.common.XLog;
import com.priroren.common.XUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XEnv {
    private static XEnv instance = null;
    private String cocosActivityClass = "org.cocos2dx.lib.Cocos2dxActivity";
    private Activity activity = null;
    private ViewGroup rootLayout = null;
    /**
     * Filled once by build. Lifecycle methods walk it in the order SDK, Stat, AD, leaving out any
     * module that failed to create.
     */
    private List<XClass> sdkClasses = new ArrayList<>();
    private List<String> sdkNames = new ArrayList<>();
    private Map<String, String> infos = new HashMap<>();

    private static XClass createSdk(String sdkName) {
        try {
            // Class names are built by prefixing "com.priroren.sdk.X", so "AD" gives com.priroren.sdk.XAD.
            // Returns null and logs if the class cannot be created.
            String sdkClass = "com.priroren.sdk.X" + sdkName;
            return (XClass) XUtil.createObj(sdkClass);
        } catch (Exception e) {
            XLog.e(e.toString());
        }
        return null;
    }

    public static XEnv getIns() {
        if (instance == null) {
            instance = new XEnv();
        }
        return instance;
    }

    public XEnv() {
        sdkNames.add("SDK");
        sdkNames.add("Stat");
        sdkNames.add("AD");
    }


    /**
     * Requires a non-empty info table; otherwise the exception is logged, no modules are created
     * and only the debug flag is applied. The name list is cleared after a successful pass, so a
     * second build logs the same error and adds nothing.
     */
    public void build(boolean debugMode) {
        try {
            if (sdkNames.isEmpty() || infos.isEmpty()) {
                throw new Exception("sdk info is null");
            }

            for (int i = 0; i < sdkNames.size(); i++) {
                String sdkName = sdkNames.get(i);
                if (sdkName != null) {
                    XClass sdk = createSdk(sdkName);
                    if (sdk != null) {
                        sdkClasses.add(sdk);
                    }
                }
            }

            sdkNames.clear();
        } catch (Exception e) {
            XLog.e(e.toString());
        }

        // Runs after creation so the new modules receive the debug mode too.
        setDebug(debugMode);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public boolean checkAndRequestPermissions(List<String> permissions) {
        if (sdkNames.containsAll(permissions)) {
            return true;
        }

        // Only permissions not yet granted are requested, with request code 0. A false return
        // means a request was started, and its result arrives through the activity.
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (getActivity().checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        if (denied.isEmpty()) {
            return true;
        }
        getActivity().requestPermissions(denied.toArray(new String[0]), 0);

        return false;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * A key present with a null value returns null; only an absent key throws.
     */
    public String getInfo(String key) throws Exception {
        if (!infos.containsKey(key)) {
            throw new Exception("cannot get info:" + key);
        }
        return infos.get(key);
    }

    /**
     * Reads the private mFrameLayout field declared on Cocos2dxActivity from the current activity
     * and caches it. The cached view is kept even if setActivity later changes the activity, so
     * the activity must be set before the first call.
     */
    public ViewGroup getRootLayout() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        if (rootLayout == null) {
            Class<?> activityClass = Class.forName(cocosActivityClass);
            Field mFrameLayout = activityClass.getDeclaredField("mFrameLayout");
            mFrameLayout.setAccessible(true);
            rootLayout = (ViewGroup) mFrameLayout.get(getActivity());
        }
        return rootLayout;
    }

    /**
     * The activity is stored first so that later getActivity and getRootLayout calls made by the
     * ad views have it.
     */
    public void init(Activity activity) {
        setActivity(activity);
        XADM.getInstance().init(activity);

        for (XClass sdk : sdkClasses) {
            sdk.init(activity);
        }
    }

    public void init(Application application) {
        for (XClass sdk : sdkClasses) {
            sdk.init(application);
        }
    }

    public void onDestroy() {
        for (XClass sdk : sdkClasses) {
            sdk.onDestroy();
        }
    }

    public void onExit(Activity activity) {
        for (XClass sdk : sdkClasses) {
            sdk.onExit(activity);
        }
    }

    public void onPause() {
        for (XClass sdk : sdkClasses) {
            sdk.onPause();
        }
    }

    public void onResume() {
        for (XClass sdk : sdkClasses) {
            sdk.onResume();
        }
    }

    public void returnGame(String message) {
        try {
            Class<?> activityClass = Class.forName(cocosActivityClass);
            Activity currentActivity = getActivity();

            // Looks up the public returnGame(String) method on the Cocos activity class and
            // invokes it on the stored activity. Any failure is only printed.
            Method methodReturnGame = activityClass.getMethod("returnGame", String.class);
            methodReturnGame.invoke(currentActivity, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setDebug(boolean debugMode) {
        XLog.setDebug(debugMode);

        for (XClass sdk : sdkClasses) {
            sdk.setDebug(debugMode);
        }
    }

    public void setInfo(String key, String value) {
        infos.put(key, value);
    }

    public void setInfo(HashMap<String, String> map) {
        // Uses the caller's map object itself as the table, so later changes to that map are seen
        // here.
        infos = map;
    }
}
