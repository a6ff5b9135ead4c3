/*
 * One banner: its image, a link, and a type that says how the link is read.
 */
package com.evtalor.threebears.model.entity;

public class BannerListBean {

    private String type; // (String): "1" 或 "44": link 是视频ID
    private String link;
    private String image;

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }
}
