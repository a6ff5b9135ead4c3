package com.evtalor.threebears.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every value lives in one preferences file named by TAG. commit() writes synchronously and blocks
 * the calling thread. The file is opened in MODE_PRIVATE: only the app's main process uses it, and
 * MODE_MULTI_PROCESS reloads it from disk while another thread commits, which could lose the uc a
 * first request had just saved.
 */
public class SPUtils {
    public static final String LOGIN_IN = "login_in_45";
    public static final String UC_CODE = "uc_code_45";
    public static final String SIGN_HTTP = "sign_in_45";
    public static final String TAG = "SPUtils_45";
    public static final String WIFIAUTO_PLAY = "wifiAutoPlay";
    public static final String MOBILENET_PLAY = "mobileNetPlay";
    public static final String USER_DATA = "user_data_45";

    /**
     * 保存String
     *
     * @param key
     * @param value
     */
    public static String saveString(Context context, String key, String value) {
        // 创建一个可编辑的SP sp.edit();

        SharedPreferences.Editor edit = context.getSharedPreferences(TAG,
                Context.MODE_PRIVATE).edit();
        // 将k-v保存到SP中
        if (Verifier.isNull(value)) {
            // A value that Verifier.isNull accepts is stored as "", and "" is returned, so the
            // caller gets exactly what was saved.
            edit.putString(key, "");
            edit.commit();
            return "";
        }
        edit.putString(key, value);
        edit.commit();
        return value;
    }

    /**
     * 保存boolean
     *
     * @param key
     * @param value
     */
    public static void saveBoolean(Context context, String key, boolean value) {
        // 创建一个可编辑的SP sp.edit();

        SharedPreferences.Editor edit = context.getSharedPreferences(TAG,
                Context.MODE_PRIVATE).edit();
        // 将k-v保存到SP中
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * 保存Long
     *
     * @param key
     * @param value
     */
    public static void saveLong(Context context, String key, Long value) {
        // 创建一个可编辑的SP sp.edit();

        SharedPreferences.Editor edit = context.getSharedPreferences(TAG,
                Context.MODE_PRIVATE).edit();
        // 将k-v保存到SP中
        edit.putLong(key, value);
        // A null Long throws on unboxing before anything is written.
        edit.commit();
    }


    /**
     * 保存int
     *
     * @param key
     * @param value
     */
    public static void saveInt(Context context, String key, int value) {
        // 创建一个可编辑的SP sp.edit();

        SharedPreferences.Editor edit = context.getSharedPreferences(TAG,
                Context.MODE_PRIVATE).edit();
        // 将k-v保存到SP中
        edit.putInt(key, value);
        edit.commit();
    }


    /**
     * 获取SP中的String
     *
     * @param key
     */
    public static String getString(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(TAG,
                Context.MODE_PRIVATE);
        // A missing key yields the string "null", not a null reference.
        return sp.getString(key, "null");
    }

    /**
     * 获取SP中int的值
     *
     * @param key
     */
    public static int getInt(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(TAG,
                Context.MODE_PRIVATE);
        // A missing key gives -1, which looks the same as a stored -1.
        return sp.getInt(key, -1);
    }

    /**
     * 获取SP中long的值
     *
     * @param key
     */
    public static Long getLong(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(TAG,
                Context.MODE_PRIVATE);
        // As with getInt, -1 marks a missing key.
        return sp.getLong(key, -1L);
    }


    /**
     * 获取SP中boolean的值
     *
     * @param key
     */
    public static boolean getBoolean(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(TAG,
                Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    /**
     * 获取wifi下播放
     * @param context
     * @return
     */
    public static boolean getWifAutoPlay(Context context) {
        SharedPreferences sp = context.getSharedPreferences(TAG,
                Context.MODE_PRIVATE);
        // Wi-Fi auto-play defaults to true when never set, while mobile-network play defaults to
        // false.
        return sp.getBoolean(WIFIAUTO_PLAY, true);
    }

    /**
     * 获取手机流量下播放
     * @param context
     * @return
     */
    public static boolean getMobileNetPlay(Context context) {
        SharedPreferences sp = context.getSharedPreferences(TAG,
                Context.MODE_PRIVATE);
        return sp.getBoolean(MOBILENET_PLAY, false);
    }
}
