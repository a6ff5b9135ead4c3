package com.evtalor.threebears.model.entity;

/**
 * A video in a list. VideoPlayerPageInfo extends it with the play page's fields, so none of
 * those names may be declared here as well (Gson refuses a field name declared twice).
 */
public class VideoListInfoBean {

    private String id;
    private String title;
    private String image;
    private String duration;
    private String play_num;
    private String comment_num;
    private String publish_time;
    private String game_title;
    private String anchor_name;
    private String anchor_image;
    private String nickname; // (String): 发布用户昵称
    private String user_image; // (String): 发布用户头像
    private String source_web; // (String): 视频来源网站

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDuration() {
        return duration;
    }

    public String getPlay_num() {
        return play_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getGame_title() {
        return game_title;
    }

    public String getAnchor_name() {
        return anchor_name;
    }

    public String getAnchor_image() {
        return anchor_image;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUser_image() {
        return user_image;
    }

    /**
     * The source text shown after "视频来源: "; empty when the server sends none.
     */
    public String formatSource() {
        return source_web == null ? "" : source_web;
    }
}
