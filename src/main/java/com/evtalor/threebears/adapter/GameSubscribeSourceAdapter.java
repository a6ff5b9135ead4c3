/*
 * Shows each GameSubscribeSourceBean as a row holding only its name. Taps anywhere on the row go
 * to the adapter's item-child click listener.
 */
package com.evtalor.threebears.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.GameSubscribeSourceBean;

public class GameSubscribeSourceAdapter extends BaseQuickAdapter<GameSubscribeSourceBean> {


    public GameSubscribeSourceAdapter() {
        // No list is passed here, so rows come from data set later.
        super(R.layout.item_game_subscribe_source, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameSubscribeSourceBean item) {
        helper.setText(R.id.igss_name, item.getName());
        helper.setOnClickListener(R.id.igss_rootlayout, new OnItemChildClickListener());
    }


}
