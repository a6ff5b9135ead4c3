/*
 * An id and a type, each set separately, with no paging.
 */
package com.evtalor.threebears.model.request_entity;

public class TypeReq {

    private String id;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
