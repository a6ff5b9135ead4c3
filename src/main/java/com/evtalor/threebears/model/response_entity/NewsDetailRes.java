/*
 * Shared response format carrying one NewsDetailBean as data, returned unchanged by getData.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.NewsDetailBean;

public class NewsDetailRes extends ResponseFormat {

    private NewsDetailBean data;

    public NewsDetailBean getData() {
        return data;
    }
}
