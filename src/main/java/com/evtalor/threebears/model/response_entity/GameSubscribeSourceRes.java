/*
 * Adds a list of GameSubscribeSourceBean as the data payload of the shared response format;
 * getData returns the stored list itself.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.GameSubscribeSourceBean;

import java.util.List;

public class GameSubscribeSourceRes extends ResponseFormat {

    private List<GameSubscribeSourceBean> data;

    public List<GameSubscribeSourceBean> getData() {
        return data;
    }
}
