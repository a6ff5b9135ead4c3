/*
 * Shared response format with a data object that nests the list of SearchHotCommentBean one level
 * down; results are read via getData().getData_list(), and either level stays null unless parsing
 * filled it.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.SearchHotCommentBean;

import java.util.List;

public class SearchHotCommentResultRes extends ResponseFormat {

    private SearchHotCommentResultBean data;

    public SearchHotCommentResultBean getData() {
        return data;
    }

    public static class SearchHotCommentResultBean {

        private List<SearchHotCommentBean> data_list;

        public List<SearchHotCommentBean> getData_list() {
            return data_list;
        }
    }
}
