/*
 * Shows each GameListBean as an item_all_game row with its rounded image and title, and the whole
 * row reports taps through the item-child click callback.
 */
package com.evtalor.threebears.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.GameListBean;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

/**
 * 所有游戏适配器
 */
public class AllGameAdapter extends BaseQuickAdapter<GameListBean> {

    public AllGameAdapter() {
        // Passing null starts the adapter with no rows until data is supplied.
        super(R.layout.item_all_game, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameListBean item) {
        ImageLoadUtils.loadRoundRectImage(mContext, helper.getView(R.id.iag_iv_image), item.getImage());
        helper.setText(R.id.iag_tv_name, item.getTitle());
        // The host tells this tap apart by the root view's id, iag_rootLayout.
        helper.setOnClickListener(R.id.iag_rootLayout, new OnItemChildClickListener());
    }
}
