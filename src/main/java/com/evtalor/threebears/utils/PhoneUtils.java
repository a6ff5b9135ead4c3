/*
 * Static helpers that read device state: the network type through ConnectivityManager, the
 * clipboard, the version name, the screen width and ANDROID_ID. The three network checks share
 * getActiveNetwork. It turns a null context or a missing service into null, so each caller reports
 * no connection instead of throwing. The class holds no state and cannot be instantiated.
 */
package com.evtalor.threebears.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.evtalor.threebears.common.ApplicationConfig;

/**
 * 手机、网络和应用信息
 */
public class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * Returns null for a null context, for a missing service, or when the system reports no active
     * network.
     */
    private static NetworkInfo getActiveNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 当前连着 wifi
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // A network that exists but is still connecting counts as not connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 当前有可用的网络
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * @return "wifi"、"mobile"，没有网络时 "none"
     */
    public static String getNetType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than wifi, ethernet for example, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * 复制到剪贴板
     */
    public static void copy(String text, Context context) {
        // Unlike the network helpers, this throws on a null context.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /**
     * 应用的版本名（versionName），取不到时空串
     */
    public static String getVersion(Context context) {
        try {
            // Flag 0 asks for no extra package data; only versionName is read.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 设备号（ANDROID_ID）
     */
    public static String getDeviceId() {
        // Uses the application context, so callers pass none. The Settings lookup can return null,
        // which becomes an empty string.
        Context context = ApplicationConfig.getContext();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 渠道号：应用不分渠道打包，没有渠道号，返回空串
     */
    public static String getChannel() {
        return "";
    }
}
