/*
 * Author shown with a comment: user id, nickname and avatar image, all read-only strings.
 */
package com.evtalor.threebears.model.entity;

public class CommentUserBean {

    private String user_id;
    private String nickname;
    private String user_image;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUser_image() {
        return user_image;
    }
}
