/*
 * One discover section: id, title, icon and its videos; getVideos returns the field itself, null
 * unless filled.
 */
package com.evtalor.threebears.model.entity;

import java.util.List;

public class DiscoverVideoListBean {

    private String id;
    private String title;
    private String icon;
    private List<VideoListInfoBean> videos;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public List<VideoListInfoBean> getVideos() {
        return videos;
    }
}
