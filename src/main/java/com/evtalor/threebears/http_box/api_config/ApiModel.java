/*
 * String constants labelling API sections, as the class comment says; each is a fixed word such as
 * "User" or "Bbs". The class holds no state or logic, and the values must keep their exact
 * spelling and case.
 */
package com.evtalor.threebears.http_box.api_config;

/**
 * 都是一些字段  关联 api的   可以查看api文档
 * api的url
 */

public class ApiModel {

    public static final String Log = "Log";

    public static final String BASE = "Base";

    public static final String INDEX = "Index";

    public static final String BBS = "Bbs";

    public static final String USER = "User";

    public static final String TV = "TV";

    public static final String MINE = "Mine";

    public static final String ANCHOR = "Anchor";

    public static final String GAME = "Game";

    public static final String FIND = "Find";

    public static final String COMPETITION = "Competition";

    public static final String News = "News";
}
