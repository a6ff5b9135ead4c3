package com.evtalor.threebears.model.request_entity;

/**
 * An id, a type and a page. RecommendReq adds first_id, so that name may not be declared here.
 */
public class CommonTypeReq {

    private String id;
    private String type;
    private int page;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
