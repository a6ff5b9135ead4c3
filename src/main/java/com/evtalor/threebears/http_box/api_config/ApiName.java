/*
 * Holds one constant per server API. Each is the relative path that ApiConfig.formatUrl builds
 * from a module, a slash and an action; e.g. ANCHOR_album is ApiModel.ANCHOR followed by "/album".
 * The constant name is the module prefix plus the action as written. The same string serves as
 * both the request path and the response-cache key.
 */
package com.evtalor.threebears.http_box.api_config;

/**
 * api 的名字: MODULE_action = ApiConfig.formatUrl(ApiModel.MODULE, "action")
 */

public class ApiName {

    /**
     * Because formatUrl is a method call, these are not compile-time constants: they are computed
     * when ApiName is first initialised and read at run time rather than copied into callers.
     */
    public static final String ANCHOR_album = ApiConfig.formatUrl(ApiModel.ANCHOR, "album");
    public static final String ANCHOR_albumVideo = ApiConfig.formatUrl(ApiModel.ANCHOR, "albumVideo");
    public static final String ANCHOR_index = ApiConfig.formatUrl(ApiModel.ANCHOR, "index");
    public static final String ANCHOR_info = ApiConfig.formatUrl(ApiModel.ANCHOR, "info");
    public static final String ANCHOR_messageAdd = ApiConfig.formatUrl(ApiModel.ANCHOR, "messageAdd");
    public static final String ANCHOR_messageList = ApiConfig.formatUrl(ApiModel.ANCHOR, "messageList");
    public static final String ANCHOR_videoList = ApiConfig.formatUrl(ApiModel.ANCHOR, "videoList");
    public static final String ANCHOR_videoMenu = ApiConfig.formatUrl(ApiModel.ANCHOR, "videoMenu");

    /**
     * The action strings are sent exactly as written, including the capital V of
     * "VideoCommentList" and the lower-case "albumvideoList"; altering their casing changes both
     * the path and the cache key.
     */
    public static final String BASE_VideoCommentList = ApiConfig.formatUrl(ApiModel.BASE, "VideoCommentList");
    public static final String BASE_albumvideoList = ApiConfig.formatUrl(ApiModel.BASE, "albumvideoList");
    public static final String BASE_hotWord = ApiConfig.formatUrl(ApiModel.BASE, "hotWord");
    public static final String BASE_search2 = ApiConfig.formatUrl(ApiModel.BASE, "search2");
    public static final String BASE_userPublishCommentList = ApiConfig.formatUrl(ApiModel.BASE, "userPublishCommentList");
    public static final String BASE_videoConfig = ApiConfig.formatUrl(ApiModel.BASE, "videoConfig");
    public static final String BASE_videoFeedback = ApiConfig.formatUrl(ApiModel.BASE, "videoFeedback");
    public static final String BASE_videoInfo = ApiConfig.formatUrl(ApiModel.BASE, "videoInfo");

    public static final String FIND_getRankNew = ApiConfig.formatUrl(ApiModel.FIND, "getRankNew");
    public static final String FIND_index = ApiConfig.formatUrl(ApiModel.FIND, "index");

    /**
     * All six GAME paths share ApiModel.GAME; a new one is another constant here built the same
     * way.
     */
    public static final String GAME_choiceVideo = ApiConfig.formatUrl(ApiModel.GAME, "choiceVideo");
    public static final String GAME_initialOrderList = ApiConfig.formatUrl(ApiModel.GAME, "initialOrderList");
    public static final String GAME_menu = ApiConfig.formatUrl(ApiModel.GAME, "menu");
    public static final String GAME_orderList = ApiConfig.formatUrl(ApiModel.GAME, "orderList");
    public static final String GAME_orderVideo = ApiConfig.formatUrl(ApiModel.GAME, "orderVideo");
    public static final String GAME_updateVideoToDay = ApiConfig.formatUrl(ApiModel.GAME, "updateVideoToDay");

    /**
     * INDEX_menu and GAME_menu have the same action but differ by module, so they are distinct
     * paths and distinct cache entries.
     */
    public static final String INDEX_menu = ApiConfig.formatUrl(ApiModel.INDEX, "menu");

    /**
     * The eight MINE paths share one module prefix, so a change to ApiModel.MINE moves all of them
     * together.
     */
    public static final String MINE_anchorList = ApiConfig.formatUrl(ApiModel.MINE, "anchorList");
    public static final String MINE_fanList = ApiConfig.formatUrl(ApiModel.MINE, "fanList");
    public static final String MINE_followList = ApiConfig.formatUrl(ApiModel.MINE, "followList");
    public static final String MINE_myAlbum = ApiConfig.formatUrl(ApiModel.MINE, "myAlbum");
    public static final String MINE_myCollectUserPublish = ApiConfig.formatUrl(ApiModel.MINE, "myCollectUserPublish");
    public static final String MINE_myDynamic = ApiConfig.formatUrl(ApiModel.MINE, "myDynamic");
    public static final String MINE_myVideo = ApiConfig.formatUrl(ApiModel.MINE, "myVideo");
    public static final String MINE_userZone = ApiConfig.formatUrl(ApiModel.MINE, "userZone");

    /**
     * The module field here is ApiModel.News, in a different case from the other module names; the
     * prefix comes from that field's value.
     */
    public static final String NEWS_info = ApiConfig.formatUrl(ApiModel.News, "info");

    /**
     * The only constant named in full capitals; its action is "signIn", sent with that casing.
     */
    public static final String USER_SIGN_IN = ApiConfig.formatUrl(ApiModel.USER, "signIn");
    public static final String USER_addWatchLater = ApiConfig.formatUrl(ApiModel.USER, "addWatchLater");
    public static final String USER_albumVideoAdd = ApiConfig.formatUrl(ApiModel.USER, "albumVideoAdd");
    public static final String USER_anchorMessageReply = ApiConfig.formatUrl(ApiModel.USER, "anchorMessageReply");
    public static final String USER_collectUserPublish = ApiConfig.formatUrl(ApiModel.USER, "collectUserPublish");
    public static final String USER_feedback = ApiConfig.formatUrl(ApiModel.USER, "feedback");
    public static final String USER_follow = ApiConfig.formatUrl(ApiModel.USER, "follow");
    /**
     * The action is "frendBlock" exactly as written; changing the spelling here would change both
     * the path the request goes to and its cache key.
     */
    public static final String USER_frendBlock = ApiConfig.formatUrl(ApiModel.USER, "frendBlock");
    public static final String USER_interactUserPublish = ApiConfig.formatUrl(ApiModel.USER, "interactUserPublish");
    public static final String USER_interactUserPublishComment = ApiConfig.formatUrl(ApiModel.USER, "interactUserPublishComment");
    public static final String USER_order = ApiConfig.formatUrl(ApiModel.USER, "order");
    public static final String USER_replyUserPublishComment = ApiConfig.formatUrl(ApiModel.USER, "replyUserPublishComment");
    public static final String USER_reportUserPublishComment = ApiConfig.formatUrl(ApiModel.USER, "reportUserPublishComment");
    public static final String USER_setUserInfo = ApiConfig.formatUrl(ApiModel.USER, "setUserInfo");
    public static final String USER_taskCenter = ApiConfig.formatUrl(ApiModel.USER, "taskCenter");
    public static final String USER_uploadImage = ApiConfig.formatUrl(ApiModel.USER, "uploadImage");
    public static final String USER_userCommentDel = ApiConfig.formatUrl(ApiModel.USER, "userCommentDel");
    public static final String USER_userInfo = ApiConfig.formatUrl(ApiModel.USER, "userInfo");
    public static final String USER_userPublishComment = ApiConfig.formatUrl(ApiModel.USER, "userPublishComment");
}
