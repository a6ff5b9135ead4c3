/*
 * One watch-later list, known by its id and shown by its title.
 */
package com.evtalor.threebears.model.entity;

public class WatchLaterListBean {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
