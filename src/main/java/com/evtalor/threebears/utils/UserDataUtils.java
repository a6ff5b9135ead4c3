/*
 * Stores the current user as Gson JSON in SPUtils under USER_DATA and reads it back, handing out a
 * placeholder user built from NO_USER_ID when nothing usable is stored.
 */
package com.evtalor.threebears.utils;

import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.model.entity.UserBean;
import com.google.gson.Gson;

/**
 * 保存本地用户信息
 */

public class UserDataUtils {
    private static final String TAG = "UserDataUtils";
    /**
     * Created lazily on the first getUserBean call and reused after that.
     */
    private static Gson gson;
    public static final String NO_USER_ID = "-10001";

    public static void clearUserData() {
        SPUtils.saveString(ApplicationConfig.getContext(), SPUtils.USER_DATA, "");
    }

    public static void saveUserData(UserBean bean) {
        if (bean == null) {
            // Stored data is blanked before the exception, so after a null save getUserBean
            // returns the placeholder user.
            SPUtils.saveString(ApplicationConfig.getContext(), SPUtils.USER_DATA, "");
            throw new NullPointerException("保存 用户信息到SP userBean = null");
        }
        FxLog.i(TAG, "保存 用户信息到SP " + bean.toString());
        SPUtils.saveString(ApplicationConfig.getContext(), SPUtils.USER_DATA, new Gson().toJson(bean));
    }

    public static String getUserUid() {
        // Reads and parses the preferences on every call; nothing is cached apart from the Gson
        // instance.
        return getUserBean().getUid();
    }

    /**
     * 打开的是自己的个人中心返回2, 否则返回1
     */
    public static int getUserCenterType (String openedUid) {
        if (getUserUid().equals(openedUid)) {
            return 2;
        } else {
            return 1;
        }
    }

    public static UserBean getUserBean() {
        if (gson == null) {
            gson = new Gson();
        }
        // An absent key reads as the text "null" and a cleared one as "". Gson turns both into
        // null, so either case reaches the placeholder below.
        String userJson = SPUtils.getString(ApplicationConfig.getContext(), SPUtils.USER_DATA);
        UserBean userBean = gson.fromJson(userJson, UserBean.class);
        if (userBean == null) {
            return new UserBean(NO_USER_ID);
        }
        return userBean;
    }
}
