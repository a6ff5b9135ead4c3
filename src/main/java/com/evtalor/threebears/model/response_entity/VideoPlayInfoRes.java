/*
 * Adds one VideoPlayerPageInfo object as the data payload of the shared response format, exposed
 * by getData.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.VideoPlayerPageInfo;

public class VideoPlayInfoRes extends ResponseFormat {

    private VideoPlayerPageInfo data;

    public VideoPlayerPageInfo getData() {
        return data;
    }
}
