/*
 * Shared response format whose data payload is a list of VideoListInfoBean, returned directly by
 * getData.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.VideoListInfoBean;

import java.util.List;

public class VideoListRes extends ResponseFormat {

    private List<VideoListInfoBean> data;

    public List<VideoListInfoBean> getData() {
        return data;
    }
}
