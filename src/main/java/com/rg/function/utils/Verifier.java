/*
 * Validates user input: isMobileNumber gives false for null, e.g. 13812345678 passes, while
 * 12812345678 and any ten-digit number fail.
 */
package com.rg.function.utils;

import java.util.regex.Pattern;

/**
 * Describe:  输入校验
 */
public class Verifier {

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位数字
     */
    private static final Pattern MOBILE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    private Verifier() {
    }

    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE_NUMBER.matcher(number).matches();
    }
}
