/*
 * Adds a list of UserCenterDynamicBean as the data payload of the shared response format, exposed
 * by getData.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.UserCenterDynamicBean;

import java.util.List;

public class UserDynamicRes extends ResponseFormat {

    private List<UserCenterDynamicBean> data;

    public List<UserCenterDynamicBean> getData() {
        return data;
    }
}
