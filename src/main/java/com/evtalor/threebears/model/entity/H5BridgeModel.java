/*
 * Carries a type, an id and a title; type tells whether the id names a game or a video.
 */
package com.evtalor.threebears.model.entity;

public class H5BridgeModel {

    private String type; // (String): "2" 游戏, "3" 视频
    private String id;
    private String title;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
