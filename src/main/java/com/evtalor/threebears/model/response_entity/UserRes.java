/*
 * Shared response format carrying one UserBean as data, returned by getData.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.UserBean;

public class UserRes extends ResponseFormat {

    private UserBean data;

    public UserBean getData() {
        return data;
    }
}
