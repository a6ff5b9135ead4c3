/*
 * Shows each HotSearchBean as a tag in item_head_hot_search holding only its name. Taps on a tag
 * go to the adapter's item-child click listener.
 */
package com.evtalor.threebears.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.HotSearchBean;

/**
 * 热门搜索中系列标签子项的适配器
 */
public class HotSearchHeadAdatper extends BaseQuickAdapter<HotSearchBean> {


    public HotSearchHeadAdatper() {
        super(R.layout.item_head_hot_search, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearchBean item) {

        helper.setText(R.id.ihhs_name, item.getName());

        // Every tag reports the same root view id to the click handler.
        helper.setOnClickListener(R.id.ihhs_rootLayout, new OnItemChildClickListener());
    }


}
