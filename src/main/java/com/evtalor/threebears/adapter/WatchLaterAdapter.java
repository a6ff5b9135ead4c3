/*
 * Shows each watch-later album (WatchLaterListBean) as an item_watchlater row with only its title.
 */
package com.evtalor.threebears.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.WatchLaterListBean;

/**
 * 稍后再看 专辑列表项
 */
public class WatchLaterAdapter extends BaseQuickAdapter<WatchLaterListBean> {
    private static final String TAG = "WatchLaterAdapter";

    public WatchLaterAdapter() {
        super(R.layout.item_watchlater, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, WatchLaterListBean item) {
        // The title is the only text bound.
        helper.setText(R.id.iw_tv_title, item.getTitle());
        // A row tap opens the album's videos through the item-child click callback.
        helper.setOnClickListener(R.id.iw_rootLayout, new OnItemChildClickListener());
    }
}
