// Stand-in for the store's account SDK: keeps what it is handed and counts login asks.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class VivoUnionSDK {

    public static Context context;
    public static String appId;
    public static VivoConfigInfo configInfo;
    public static VivoAccountCallback accountCallback;
    public static FillRealNameCallback fillRealNameCallback;
    public static VivoExitCallback exitCallback;
    public static int logins;

    public static void initSdk(Context context, String appId, boolean debug) {
        VivoUnionSDK.context = context;
        VivoUnionSDK.appId = appId;
    }

    public static void initSdk(Context context, String appId, boolean debug, VivoConfigInfo configInfo) {
        initSdk(context, appId, debug);
        VivoUnionSDK.configInfo = configInfo;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    /**
     * Opens no login screen and fires no callback, unlike the real login.
     */
    public static void login(Activity activity) {
        logins++;
        Log.i("VivoUnionSDK", "login asked (" + logins + ")");
    }

    public static void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
        fillRealNameCallback = callback;
    }

    /**
     * Shows no exit dialog, unlike the real exit.
     */
    public static void exit(Activity activity, VivoExitCallback callback) {
        exitCallback = callback;
    }
}
