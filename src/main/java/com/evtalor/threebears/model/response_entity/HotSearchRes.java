/*
 * Adds a data list of HotSearchBean to the shared response format; getData returns that same list.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.HotSearchBean;

import java.util.List;

public class HotSearchRes extends ResponseFormat {

    private List<HotSearchBean> data;

    public List<HotSearchBean> getData() {
        return data;
    }
}
