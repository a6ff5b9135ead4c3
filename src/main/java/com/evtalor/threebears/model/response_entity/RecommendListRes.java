/*
 * Adds a list of RecommendListBean as the data payload of the shared response format, exposed
 * through getData.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.RecommendListBean;

import java.util.List;

public class RecommendListRes extends ResponseFormat {

    private List<RecommendListBean> data;

    public List<RecommendListBean> getData() {
        return data;
    }
}
