/*
 * The response whose data is a list of AnchorVideoTag entries for an anchor's videos.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.AnchorVideoTag;

import java.util.List;

public class AnchorTagRes extends ResponseFormat {

    private List<AnchorVideoTag> data;

    public List<AnchorVideoTag> getData() {
        return data;
    }
}
