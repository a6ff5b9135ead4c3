/*
 * A ranked video: id, title, cover image, the value nums and the comment count, all held as
 * strings.
 */
package com.evtalor.threebears.model.entity;

public class RankVideoBean {

    private String id;
    private String title;
    private String image;
    private String nums;
    private String comment_num;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getNums() {
        return nums;
    }

    public String getComment_num() {
        return comment_num;
    }
}
