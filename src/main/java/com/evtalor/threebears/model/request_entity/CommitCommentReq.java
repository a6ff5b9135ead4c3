package com.evtalor.threebears.model.request_entity;

/**
 * A new comment, reply or message: the id it is written on, that target's type and the text.
 */
public class CommitCommentReq {

    private String id; // (String): 被评论的对象ID
    private String type; // (String): 对象类型
    private String content; // (String): 评论内容

    public CommitCommentReq() {
    }

    public CommitCommentReq(String id, String type, String content) {
        this.id = id;
        this.type = type;
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
