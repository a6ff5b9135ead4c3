/*
 * Adds a list of RankHotCommentBean as the data payload of the shared response format, read
 * through getData.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.RankHotCommentBean;

import java.util.List;

public class RankHotCommentRes extends ResponseFormat {

    private List<RankHotCommentBean> data;

    public List<RankHotCommentBean> getData() {
        return data;
    }
}
