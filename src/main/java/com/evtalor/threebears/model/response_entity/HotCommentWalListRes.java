/*
 * Shared response format carrying a list of HotCommentWalListBean in its data field, returned as
 * stored by getData.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.HotCommentWalListBean;

import java.util.List;

public class HotCommentWalListRes extends ResponseFormat {

    private List<HotCommentWalListBean> data;

    public List<HotCommentWalListBean> getData() {
        return data;
    }
}
