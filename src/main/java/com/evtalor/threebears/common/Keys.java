/*
 * Loads the native library "keys-lib" and fills each public constant from a matching native getter
 * when the class is first initialized. Static initializers run in source order: the library loads
 * first, then the twelve constants are read, then a log line is written. Callers only read the
 * constants.
 */
package com.evtalor.threebears.common;

import com.evtalor.threebears.utils.FxLog;

public class Keys {
    static {
        // This has to come before the field initializers, because each one calls a native method
        // that resolves against this library; if loading fails, class initialization fails and no
        // constant is available.
        System.loadLibrary("keys-lib");
    }

    public static final String SHARE_QQ_KEY = getShareQqKey();
    public static final String SHARE_QQ_ZONE_KEY = getShareQqZoneKey();
    public static final String SHARE_WECHAT_KEY = getShareWechatKey();
    public static final String SHARE_WECHAT_CIRCLE_KEY = getShareWechatCircleKey();
    public static final String SHARE_SINA_KEY = getShareSinaKey();
    public static final String LOGIN_QQ_KEY = getLoginQqKey();
    public static final String LOGIN_SINA_KEY = getLoginSinaKey();
    public static final String LOGIN_WECHAT_KEY = getLoginWechatKey();
    public static final String LOGIN_WECHAT_SECRET = getLoginWechatSecret();
    public static final String UMENG_APP_KEY = getUmengAppKey();
    public static final String DEFAULT_SIGN_KEY = getDefaultSignKey();
    public static final String ENCRYPT_KEY = getEncryptKey();

    static {
        // It runs only after every constant above has been assigned, so the log entry marks the
        // end of all native lookups.
        FxLog.d("com.evtalor.threebears.common.Keys", "static initializer: EndTime");
    }

    /**
     * Each native getter is private and is called exactly once, by the initializer of its
     * constant.
     */
    private static native String getShareQqKey();

    private static native String getShareQqZoneKey();

    private static native String getShareWechatKey();

    private static native String getShareWechatCircleKey();

    private static native String getShareSinaKey();

    private static native String getLoginQqKey();

    private static native String getLoginSinaKey();

    private static native String getLoginWechatKey();

    private static native String getLoginWechatSecret();

    private static native String getUmengAppKey();

    private static native String getDefaultSignKey();

    private static native String getEncryptKey();

}
