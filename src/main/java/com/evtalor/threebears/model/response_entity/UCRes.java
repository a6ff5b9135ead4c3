/*
 * Shared response format whose data is a small object holding one uc string, read through
 * getData().getUc().
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;

public class UCRes extends ResponseFormat {

    private UCBean data;

    public UCBean getData() {
        return data;
    }

    public static class UCBean {

        private String uc;

        public String getUc() {
            return uc;
        }
    }
}
