package com.evtalor.threebears.model.request_entity;

/**
 * An id and a page, the body of most list and detail requests. AnchorVideosReq adds cate_id, so
 * that name may not be declared here.
 */
public class CommonReq {

    private String id; // (String): 对象ID
    private int page; // (int): 页码, 从 1 开始
    private int pagesize; // (int): 每页条数, 0 时由服务端决定

    public CommonReq() {
    }

    public CommonReq(int page) {
        this.page = page;
    }

    public CommonReq(int page, int pagesize) {
        this.page = page;
        this.pagesize = pagesize;
    }

    public CommonReq(String id) {
        this.id = id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
