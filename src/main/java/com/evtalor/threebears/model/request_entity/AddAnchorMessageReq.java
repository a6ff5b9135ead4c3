/*
 * The body for posting a message to an anchor: the anchor's id and the message text.
 */
package com.evtalor.threebears.model.request_entity;

public class AddAnchorMessageReq {

    private String id; // (String): 主播ID
    private String content; // (String): 留言内容

    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
