package com.evtalor.threebears.model.entity;

import org.litepal.crud.DataSupport;

/**
 * A hot search word from the server, and also a row of the local search history (type 1).
 */
public class HotSearchBean extends DataSupport {

    private int id;
    private String name;
    private int type; // (int): 1 本地搜索历史
    private String is_hot; // (String): "1" 热门

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIs_hot() {
        return is_hot;
    }
}
