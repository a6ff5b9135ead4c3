/*
 * The response for an anchor's album list; data holds the albums as AnchorAlbumListBean entries.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.AnchorAlbumListBean;

import java.util.List;

public class AnchorAlbumListRes extends ResponseFormat {

    private List<AnchorAlbumListBean> data;

    public List<AnchorAlbumListBean> getData() {
        return data;
    }
}
