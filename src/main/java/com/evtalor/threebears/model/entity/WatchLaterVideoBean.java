/*
 * A video inside a watch-later list, with its cover, length, game, anchor and publish time, plus a
 * selection mark.
 */
package com.evtalor.threebears.model.entity;

public class WatchLaterVideoBean {

    private String id;
    private String title;
    private String image;
    private String duration;
    private String game_title;
    private String anchor_name;
    private String anchor_image;
    private String publish_time;
    private int checked; // (int): 1 选中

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

    public String getGame_title() {
        return game_title;
    }

    public String getAnchor_name() {
        return anchor_name;
    }

    public String getAnchor_image() {
        return anchor_image;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public int getChecked() {
        return checked;
    }

    /**
     * The only setter; checked starts at the int default 0 and stays so until set, e.g.
     * setChecked(1) marks the row selected.
     */
    public void setChecked(int checked) {
        this.checked = checked;
    }
}
