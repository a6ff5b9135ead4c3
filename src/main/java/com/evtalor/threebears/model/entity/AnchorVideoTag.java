/*
 * Id and title of a video tag plus an int checked flag, the one field that can be changed.
 */
package com.evtalor.threebears.model.entity;

public class AnchorVideoTag {

    private String id;
    private String title;
    private int checked; // (int): 1 选中

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }
}
