package com.rg.function.utils;

/**
 * Describe:  常量类
 */
public class Common {

    /**
     * MessageBar normal mode top margin with status bar
     */
    public static final int MESSAGEBAR_NORMAL_TOPMARGIN = -1;
}
