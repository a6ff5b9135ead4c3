/*
 * The response carrying one anchor's details in data, as an AnchorBean.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.AnchorBean;

public class AnchorInfoRes extends ResponseFormat {

    private AnchorBean data;

    public AnchorBean getData() {
        return data;
    }
}
