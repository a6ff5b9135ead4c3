/*
 * Adds a list of FansBean as the data payload of the shared response format, exposed by getData.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.FansBean;

import java.util.List;

public class FansRes extends ResponseFormat {

    private List<FansBean> data;

    public List<FansBean> getData() {
        return data;
    }
}
