/*
 * Shared response format whose data object holds a single image string, reached through
 * getData().getImage() with no other fields.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;

public class UploadFileRes extends ResponseFormat {

    private UploadFileBean data;

    public UploadFileBean getData() {
        return data;
    }

    public static class UploadFileBean {

        private String image;

        public String getImage() {
            return image;
        }
    }
}
