/*
 * Adds a list of AnchorBean as the data payload of the shared response format, returned by
 * getData.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.AnchorBean;

import java.util.List;

public class SubscibeAnchorListRes extends ResponseFormat {

    private List<AnchorBean> data;

    public List<AnchorBean> getData() {
        return data;
    }
}
