/*
 * Shared response format whose data is an object wrapping the result list, so callers reach the
 * AnchorBean items through getData().getData_list() rather than through getData alone.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.AnchorBean;

import java.util.List;

public class SearchAnchorResultRes extends ResponseFormat {

    private SearchAnchorResultBean data;

    public SearchAnchorResultBean getData() {
        return data;
    }

    public static class SearchAnchorResultBean {

        private List<AnchorBean> data_list;

        public List<AnchorBean> getData_list() {
            return data_list;
        }
    }
}
