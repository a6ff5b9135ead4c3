/*
 * One row of a hot comment ranking: the comment, its author's nickname, avatar and level, its like
 * and reply counts, and the type and id of what it was written on.
 */
package com.evtalor.threebears.model.entity;

public class RankHotCommentBean {

    private String type;
    private String link_id;
    private String title;
    private String comment;
    private String nickname;
    private String user_image;
    private String user_level;
    /**
     * Like and reply counts are strings, so parse them before comparing or adding.
     */
    private String like_num;
    private String reply_num;

    public String getType() {
        return type;
    }

    public String getLink_id() {
        return link_id;
    }

    public String getTitle() {
        return title;
    }

    public String getComment() {
        return comment;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUser_image() {
        return user_image;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getLike_num() {
        return like_num;
    }

    public String getReply_num() {
        return reply_num;
    }
}
