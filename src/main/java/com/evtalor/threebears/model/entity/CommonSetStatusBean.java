package com.evtalor.threebears.model.entity;

/**
 * One status change sent to the server (follow, block, subscribe, like, collect, report): the
 * target id, its type and the new status.
 */
public class CommonSetStatusBean {

    private String id; // (String): 对象ID
    private String type; // (String): 对象类型
    private String status; // (String): 新状态, 1 设置 0 取消

    public CommonSetStatusBean() {
    }

    public CommonSetStatusBean(String id, String type, String status) {
        this.id = id;
        this.type = type;
        this.status = status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
