/*
 * Profile and counters of one anchor, every value held as a String, counts included.
 */
package com.evtalor.threebears.model.entity;

public class AnchorBean {

    private String id;
    private String name;
    private String image;
    private String intro;
    private String type;
    /**
     * order_status and order_num are the only fields with setters, so the follow state and its
     * count can be changed on the bean in place.
     */
    private String order_status;
    private String order_num; // (String):关注人数, 过万时带"万"
    /**
     * Held as text like the other counts, so arithmetic needs parsing first.
     */
    private String visit_num;
    private String play_num;
    private String video_num;
    private String last_video_time;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getIntro() {
        return intro;
    }

    public String getType() {
        return type;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getVisit_num() {
        return visit_num;
    }

    public String getPlay_num() {
        return play_num;
    }

    public String getVideo_num() {
        return video_num;
    }

    public String getLast_video_time() {
        return last_video_time;
    }
}
