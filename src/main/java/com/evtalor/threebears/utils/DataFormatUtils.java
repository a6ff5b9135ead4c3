package com.evtalor.threebears.utils;

import android.text.TextUtils;

public class DataFormatUtils {
    public static String unicode2String(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        String[] parts = input.split("\\\\u");
        sb.append(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            if (parts[i].length() < 4) {
                sb.append(parts[i]);
                continue;
            }
            try {
                // Only the first four characters are read as hex: "de00b" yields char 0xde00, and
                // the trailing "b" is appended below.
                char ch = (char) Integer.parseInt(parts[i].substring(0, 4), 16);
                sb.append(ch);
                if (parts[i].length() > 4) {
                    sb.append(parts[i].substring(4));
                }
            } catch (Exception e) {
                // 不是合法的十六进制编码时原样保留
                sb.append(parts[i]);
            }
        }
        return sb.toString();
    }
}
