/*
 * Selects a ranking list and its period; anchor_id narrows it to one anchor and stays null
 * otherwise.
 */
package com.evtalor.threebears.model.request_entity;

public class RankReq {

    private String title; // (String): 榜单, ReqCommon.Rank.TITLE_*
    private String type; // (String): 周期, ReqCommon.Rank.TYPE_*
    private String anchor_id; // (String): 主播ID, 只看一个主播时

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }
}
