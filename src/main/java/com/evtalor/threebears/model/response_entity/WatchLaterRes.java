/*
 * Shared response format carrying a list of WatchLaterListBean in its data field, returned as
 * stored by getData.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.WatchLaterListBean;

import java.util.List;

public class WatchLaterRes extends ResponseFormat {

    private List<WatchLaterListBean> data;

    public List<WatchLaterListBean> getData() {
        return data;
    }
}
