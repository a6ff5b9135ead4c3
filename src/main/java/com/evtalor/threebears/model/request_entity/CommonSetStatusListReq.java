package com.evtalor.threebears.model.request_entity;

import com.evtalor.threebears.model.entity.CommonSetStatusBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Status changes (like, collect, report) sent together in list.
 */
public class CommonSetStatusListReq {

    private List<CommonSetStatusBean> list;

    /**
     * Creates the list on the first add.
     */
    public void add(CommonSetStatusBean e) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(e);
    }

    public void setList(List<CommonSetStatusBean> list) {
        this.list = list;
    }
}
