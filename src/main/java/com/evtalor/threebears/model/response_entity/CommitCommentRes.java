/*
 * Adds a data payload of a single CommentInfoBean to the shared response format; getData returns
 * that object.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.CommentInfoBean;

public class CommitCommentRes extends ResponseFormat {

    private CommentInfoBean data;

    public CommentInfoBean getData() {
        return data;
    }
}
