/*
 * An anchor in a list: id, name, avatar image, and order_num and order_status as strings.
 */
package com.evtalor.threebears.model.entity;

public class VideoAnchor {

    private String id;
    private String name;
    private String image;
    private String order_num;
    private String order_status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getOrder_status() {
        return order_status;
    }

    /**
     * The only setter, so order_status is the one field callers can change after the object is
     * filled.
     */
    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }
}
