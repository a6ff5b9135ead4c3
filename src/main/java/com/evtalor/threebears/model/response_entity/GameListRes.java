/*
 * Shared response format whose data payload is a list of GameListBean, handed out directly by
 * getData.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.GameListBean;

import java.util.List;

public class GameListRes extends ResponseFormat {

    private List<GameListBean> data;

    public List<GameListBean> getData() {
        return data;
    }
}
