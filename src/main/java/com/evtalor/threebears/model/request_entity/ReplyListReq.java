/*
 * Requests one page of replies to the comment pid, with a type and a page number.
 */
package com.evtalor.threebears.model.request_entity;

public class ReplyListReq {

    private String pid; // (String): 被回复的评论ID
    private String type;
    private int page;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
