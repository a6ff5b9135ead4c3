/*
 * The comment count, like count and like state of one news item, all kept as the strings received.
 */
package com.evtalor.threebears.model.entity;

public class NewsDetailBean {

    private String id;
    private String comment_num;
    private String like_num;
    private String like_status;

    public String getId() {
        return id;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getLike_num() {
        return like_num;
    }

    public String getLike_status() {
        return like_status;
    }
}
