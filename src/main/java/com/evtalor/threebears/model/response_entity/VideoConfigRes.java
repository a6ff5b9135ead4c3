/*
 * Adds a single VideoConfigBean as the data payload of the shared response format, read via
 * getData.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.VideoConfigBean;

public class VideoConfigRes extends ResponseFormat {

    private VideoConfigBean data;

    public VideoConfigBean getData() {
        return data;
    }
}
