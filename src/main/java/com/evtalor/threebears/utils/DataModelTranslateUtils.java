/*
 * Maps string codes from entity data to display values: a user level to a drawable resource id,
 * and a numeric reply type code to a type name.
 */
package com.evtalor.threebears.utils;

import com.evtalor.threebears.R;

/**
 * 各种实体类数据转换的工具类
 */
public class DataModelTranslateUtils {
    /**
     * 将字符串类型的级别转化为对应级别的图片id
     *
     * @param userLevel
     * @return
     */
    public static int pickUpUserLevel(String userLevel) {
        int levelImage;
        // Levels 1 to 8 share images in pairs (1-2 lv_2, 3-4 lv_4, 5-6 lv_6, 7-8 lv_8), while 9
        // and 10 each get their own. Switching on a null string throws NullPointerException.
        switch (userLevel) {
            case "1":
                levelImage = R.drawable.sp_user_lv_2;
                break;
            case "2":
                levelImage = R.drawable.sp_user_lv_2;
                break;
            case "3":
                levelImage = R.drawable.sp_user_lv_4;
                break;
            case "4":
                levelImage = R.drawable.sp_user_lv_4;
                break;
            case "5":
                levelImage = R.drawable.sp_user_lv_6;
                break;
            case "6":
                levelImage = R.drawable.sp_user_lv_6;
                break;
            case "7":
                levelImage = R.drawable.sp_user_lv_8;
                break;
            case "8":
                levelImage = R.drawable.sp_user_lv_8;
                break;
            case "9":
                levelImage = R.drawable.sp_user_lv_9;
                break;
            case "10":
                levelImage = R.drawable.sp_user_lv_10;
                break;
            // Any other text, such as "0", "11" or " 3", falls back to the lowest image.
            default:
                levelImage = R.drawable.sp_user_lv_2;
                break;
        }

        return levelImage;
    }

    /**
     * Only "5" and "4" are rewritten, to "news" and "video". Every other code, for example "3", is
     * returned unchanged, and null throws NullPointerException in the switch.
     */
    public static String translateReplyInterfaceType(String originType) {
        switch (originType) {
            case "5":
                return "news";
            case "4":
                return "video";
            default:
                return originType;
        }
    }
}
