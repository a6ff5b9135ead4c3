/*
 * A game entry in a list: its id, title and image, read only through getters once the object is
 * filled.
 */
package com.evtalor.threebears.model.entity;

public class GameListBean {

    private String id;
    private String title;
    private String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
