/*
 * Shows each album of an anchor's space as an item_anchor_album row that holds only the title; the
 * root view reports taps through the item-child click callback.
 */
package com.evtalor.threebears.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.AnchorAlbumListBean;

/**
 * 主播空间 --- 专辑列表
 */
public class AnchorAlbumAdapter extends BaseQuickAdapter<AnchorAlbumListBean> {

    public AnchorAlbumAdapter() {
        super(R.layout.item_anchor_album, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorAlbumListBean item) {
        helper.setText(R.id.iaa_tv_title, item.getTitle());
        // Only the root view takes taps.
        helper.setOnClickListener(R.id.iaa_rootLayout, new OnItemChildClickListener());
    }
}
