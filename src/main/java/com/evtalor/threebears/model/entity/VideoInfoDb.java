/*
 * Stores one video's display data as a LitePal DataSupport row: a video key, image, title, anchor
 * name and icon, publish time and game type, all as strings, plus an int id. Each string field has
 * a getter and setter that only read or assign it. id has a getter only, so it cannot be set
 * through this class.
 */
package com.evtalor.threebears.model.entity;

import org.litepal.crud.DataSupport;

public class VideoInfoDb extends DataSupport {

    private int id;
    private String fxVId;
    private String image;
    private String anchorName;
    private String anchorIcon;
    private String publishTime;
    private String title;
    private String gameType;

    public int getId() {
        return id;
    }

    public String getFxVId() {
        return fxVId;
    }

    public void setFxVId(String fxVId) {
        this.fxVId = fxVId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorIcon() {
        return anchorIcon;
    }

    public void setAnchorIcon(String anchorIcon) {
        this.anchorIcon = anchorIcon;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    /**
     * Each string is wrapped in single quotes while id is not, so a null field prints as
     * title='null' and cannot be told apart from the text null; a fresh instance prints id=0.
     */
    @Override
    public String toString() {
        return "VideoInfoDb{" +
                "id=" + id +
                ", fxVId='" + fxVId + '\'' +
                ", image='" + image + '\'' +
                ", anchorName='" + anchorName + '\'' +
                ", anchorIcon='" + anchorIcon + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", title='" + title + '\'' +
                ", gameType='" + gameType + '\'' +
                '}';
    }
}
