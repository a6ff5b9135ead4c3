/*
 * Shared response format with a data list of GameLabelBean; there is no setter, so getData returns
 * whatever parsing stored.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.GameLabelBean;

import java.util.List;

public class GameLabelRes extends ResponseFormat {

    private List<GameLabelBean> data;

    public List<GameLabelBean> getData() {
        return data;
    }
}
