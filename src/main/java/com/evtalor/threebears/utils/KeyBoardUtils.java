package com.evtalor.threebears.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    /**
     * @param context
     * @param editText editText参数　表示需要获得焦点的EditView
     */
    public static void setInputVisible(Context context,EditText editText){

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The request only takes effect when editText is the view holding input focus.
        imm.showSoftInput(editText, 0);
    }

    public static void setInputGone(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is skipped when the service or the view is null. HIDE_NOT_ALWAYS leaves up a
        // keyboard that was shown with SHOW_FORCED.
        if (imm != null && editText != null)
        imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 将字符串关键字替换成unicode编码
     * @param input
     */
    public static String string2Unicode(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        StringBuffer unicode = new StringBuffer();
        // True only right after a high surrogate, so the following char, its low surrogate, is
        // escaped too, while CJK and other BMP characters are copied unchanged.
        boolean emoji = false;
        //循环遍历字符串input
        for (int i = 0; i < input.length(); i++) {
            //获取字符串input中的第i个字符
            char c = input.charAt(i);
            //判断字符是否是表情类型
            if (Character.isHighSurrogate(c)) {
                unicode.append("\\u" + Integer.toHexString(c));
                emoji = true;
            } else if (emoji) {
                unicode.append("\\u" + Integer.toHexString(c));
                emoji = false;
            } else {
                unicode.append(c);
                emoji = false;
            }
        }
        return unicode.toString();
    }
}
