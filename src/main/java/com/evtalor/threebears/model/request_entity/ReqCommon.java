/*
 * Groups string constants into nested final classes: rank periods and rank titles, source types by
 * name, and source types by number. All values are Strings, including the numeric codes such as
 * "104", so they must be compared with equals rather than as integers.
 */
package com.evtalor.threebears.model.request_entity;

/**
 * 通用常量
 */
public final class ReqCommon {
	
	
	public static final class Rank{
		public static final String TYPE_DAY                = "daily";// 日榜
		public static final String TYPE_MONTH              = "monthly";// 月榜
		
		public static final String TITLE_VIDEO             = "videoVisit";// 视频热度
		public static final String TITLE_HOTCOMMENT        = "hotComment";// 评论热度
	}
	
	public static final class Source{
		public final static String TYPE_VIDEO  = "video";
		public final static String TYPE_NEWS   = "news";
		public final static String TYPE_BBS    = "bbs";
	}
	
	public static final class Source_number{
		public final static String TYPE_VIDEO         = "4";
		public final static String TYPE_NEWS          = "5";
		public final static String TYPE_ADVERTISING   = "6";
		public final static String TYPE_HOTCOMMENT_WALL   = "104";// 热门评论墙
	}
	
}
