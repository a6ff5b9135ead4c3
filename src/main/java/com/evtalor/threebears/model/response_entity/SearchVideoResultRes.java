/*
 * Shared response format nesting a list of VideoListInfoBean inside a data object; the videos are
 * reached through getData().getData_list(), two getters deep, with nothing copied.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.VideoListInfoBean;

import java.util.List;

public class SearchVideoResultRes extends ResponseFormat {

    private SearchVideoResultBean data;

    public SearchVideoResultBean getData() {
        return data;
    }

    public static class SearchVideoResultBean {

        private List<VideoListInfoBean> data_list;

        public List<VideoListInfoBean> getData_list() {
            return data_list;
        }
    }
}
