/*
 * Downloader log facade whose d, e and i methods have empty bodies, so calls produce no output.
 */
package com.sollerix.rb.tb_downloadbox.tools;

public class TbDLLog {
    // 日志最大长度
    private static final int LOG_MAXLENGTH = 1000;

    private static String logBuffer = "";

    public static void d(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }
}
