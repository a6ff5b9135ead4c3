/*
 * Holds process-wide static settings: a weakly held Context set by init, two network flags that
 * both start as true, and the size bounds for post images. getContext and getSysCachePath need
 * init to have run first, or the null reference throws.
 */
package com.evtalor.threebears.common;

import android.content.Context;

import java.lang.ref.WeakReference;

public class ApplicationConfig {
    /**
     * Weak, so the Context can still be collected; after that getContext returns null.
     */
    private static WeakReference<Context> weakReference;
    private static boolean wifiOpen = true;
    private static boolean mobileNetwork = true;
    public static final int POST_IMG_MAX_W = 600;
    public static final int POST_IMG_MAX_H = 600;

    public static void init(Context context) {
        weakReference = new WeakReference<>(context);
    }

    public static Context getContext() {
        return weakReference.get();
    }

    public static String getSysCachePath() {
        // The path is the app's external cache directory with "/cache" appended; a Context must be
        // live here.
        return getContext().getExternalCacheDir() + "/cache";
    }

    public static boolean isWifiOpen() {
        return wifiOpen;
    }

    public static void setWifiOpen(boolean wifiOpen) {
        ApplicationConfig.wifiOpen = wifiOpen;
    }

    public static boolean isMobileNetwork() {
        return mobileNetwork;
    }

    public static void setMobileNetwork(boolean mobileNetwork) {
        ApplicationConfig.mobileNetwork = mobileNetwork;
    }
}
