package com.evtalor.threebears.utils;

import android.text.TextUtils;

public class DataFormatUtils {
    public static String unicode2String(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        String[] arrs = str.split("\\\\u");
        sb.append(arrs[0]);
        for (int i = 1; i < arrs.length; i++) {
            if (arrs[i].length() < 4) {
                sb.append(arrs[i]);
                continue;
            }
            try {
                char ch = (char) Integer.parseInt(arrs[i].substring(0, 4), 16);
                sb.append(ch);
                if (arrs[i].length() > 4) {
                    sb.append(arrs[i].substring(4));
                }
            } catch (Exception e) {
                // 不是合法的十六进制编码时原样保留
                sb.append(arrs[i]);
            }
        }
        return sb.toString();
    }
}
