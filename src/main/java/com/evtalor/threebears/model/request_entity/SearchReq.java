/*
 * One search query: the keyword, the kind of result, and the page and its size.
 */
package com.evtalor.threebears.model.request_entity;

public class SearchReq {

    private String keyword;
    private String type; // (String): video, anchor 或 hotComment
    private int page;
    /**
     * Both ints stay 0 when their setters are not called.
     */
    private int pagesize;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}
