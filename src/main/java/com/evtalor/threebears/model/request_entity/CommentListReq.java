/*
 * Requests one page of comments on a piece of content, named by its id and type.
 */
package com.evtalor.threebears.model.request_entity;

public class CommentListReq {

    private String id; // (String): 内容ID
    private String type; // (String): 内容类型
    /**
     * Stays 0 until setPage is called.
     */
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
