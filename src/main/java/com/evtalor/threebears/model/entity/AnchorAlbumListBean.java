/*
 * Id and title of one anchor album, both read-only strings.
 */
package com.evtalor.threebears.model.entity;

public class AnchorAlbumListBean {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
