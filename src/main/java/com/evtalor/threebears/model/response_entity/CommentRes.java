/*
 * Adds to the shared response format a data payload holding a list of CommentInfoBean, which
 * getData returns as stored.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.CommentInfoBean;

import java.util.List;

public class CommentRes extends ResponseFormat {

    private List<CommentInfoBean> data;

    public List<CommentInfoBean> getData() {
        return data;
    }
}
