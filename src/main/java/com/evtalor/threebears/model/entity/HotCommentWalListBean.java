/*
 * A hot comment entry: the comment text, its writer's nickname and like count, plus the category
 * icon and title it sits under.
 */
package com.evtalor.threebears.model.entity;

public class HotCommentWalListBean {

    private String type; // (String): "4" 视频, "5" 资讯
    private String link_id;
    private String cate_icon;
    private String cate_title;
    private String comment;
    private String nickname;
    /**
     * The like count is held as a string, so it must be parsed before any arithmetic or
     * comparison.
     */
    private String like_num;

    public String getType() {
        return type;
    }

    public String getLink_id() {
        return link_id;
    }

    public String getCate_icon() {
        return cate_icon;
    }

    public String getCate_title() {
        return cate_title;
    }

    public String getComment() {
        return comment;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLike_num() {
        return like_num;
    }
}
