/*
 * A hot comment found by search: the text, its author's nickname and avatar, when it was
 * published, its like count, and the type and id of what it belongs to.
 */
package com.evtalor.threebears.model.entity;

public class SearchHotCommentBean {

    private String type;
    private String link_id;
    private String title;
    private String comment;
    private String nickname;
    private String user_image;
    /**
     * No parsing happens here; the time is returned exactly as received.
     */
    private String publish_time;
    private String like_num;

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

    public String getPublish_time() {
        return publish_time;
    }

    public String getLike_num() {
        return like_num;
    }
}
