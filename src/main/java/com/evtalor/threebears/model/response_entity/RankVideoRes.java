/*
 * Shared response format with a data list of RankVideoBean, returned as stored by getData.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.RankVideoBean;

import java.util.List;

public class RankVideoRes extends ResponseFormat {

    private List<RankVideoBean> data;

    public List<RankVideoBean> getData() {
        return data;
    }
}
