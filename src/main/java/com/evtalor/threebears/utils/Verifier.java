/*
 * Null-tolerant checks for strings and collections, plus input rules for phone numbers and
 * password confirmation. isNull treats the literal text "null" as empty, and isNotNUll and
 * existence build on it.
 */
package com.evtalor.threebears.utils;

import java.util.Collection;

/**
 * 判空、相等和输入格式的校验
 */
public class Verifier {

    private Verifier() {
    }

    /**
     * 两个字符串相等，任一个为 null 时不报错（两个都是 null 算相等）
     */
    public static boolean A_Equals_B(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * null、空串，或字符串 "null"（SPUtils.getString 取不到值时返回它）
     */
    public static boolean isNull(String s) {
        // Example: "null" and "" both count as null here, but "NULL" and " " do not, because the
        // match is exact.
        return s == null || s.length() == 0 || "null".equals(s);
    }

    public static boolean isNotNUll(String s) {
        return !isNull(s);
    }

    /**
     * 列表不为 null 且有内容
     */
    public static boolean isNotNUll(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * 用于 setText：空值显示空串
     */
    public static String existence(String s) {
        return isNull(s) ? "" : s;
    }

    /**
     * 手机号，规则同 com.rg.function.utils.Verifier.isMobileNumber
     */
    public static boolean isMobileNO(String phoneNumber) {
        return com.rg.function.utils.Verifier.isMobileNumber(phoneNumber);
    }

    /**
     * 两次输入的密码都不为空且相同
     */
    public static boolean pswVerifier(String password, String confirmPassword) {
        // An empty password fails even when both entries match. A null confirmation simply fails
        // equals.
        return password != null && password.length() > 0 && password.equals(confirmPassword);
    }
}
