/*
 * Shared response format carrying a list of SubscribeFilterBean as data, which getData returns
 * without copying.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.SubscribeFilterBean;

import java.util.List;

public class SubscribeFilterRes extends ResponseFormat {

    private List<SubscribeFilterBean> data;

    public List<SubscribeFilterBean> getData() {
        return data;
    }
}
