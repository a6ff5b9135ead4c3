/*
 * One user with profile, level, latest activity, follow and fan counts, follow status and block
 * flag, all held as strings.
 */
package com.evtalor.threebears.model.entity;

public class FansBean {

    private String uid;
    private String nickname;
    private String image;
    private String level;
    private String last_dynamic;
    private String follow_num;
    private String fans_num;
    private String follow_status;
    private String is_block;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImage() {
        return image;
    }

    public String getLevel() {
        return level;
    }

    public String getLast_dynamic() {
        return last_dynamic;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public String getFans_num() {
        return fans_num;
    }

    public String getFollow_status() {
        return follow_status;
    }

    public String getIs_block() {
        return is_block;
    }

    /**
     * is_block is the only field with a setter, so a block or unblock can be reflected on the bean
     * in place.
     */
    public void setIs_block(String is_block) {
        this.is_block = is_block;
    }
}
