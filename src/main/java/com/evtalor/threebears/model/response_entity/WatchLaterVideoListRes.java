/*
 * Adds a list of WatchLaterVideoBean as the data payload of the shared response format, read by
 * getData.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.WatchLaterVideoBean;

import java.util.List;

public class WatchLaterVideoListRes extends ResponseFormat {

    private List<WatchLaterVideoBean> data;

    public List<WatchLaterVideoBean> getData() {
        return data;
    }
}
