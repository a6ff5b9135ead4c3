/*
 * Shows each game from a GameListBean as an item_gamer tile with its title and a rounded-corner
 * image. Taps on the whole tile go to the adapter's item-child click listener.
 */
package com.evtalor.threebears.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.GameListBean;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

/**
 * 游戏列表适配器
 */
public class DiscoveryGamerAdapter extends BaseQuickAdapter<GameListBean> {


    public DiscoveryGamerAdapter() {
        // No list is passed here, so rows come from data set later.
        super(R.layout.item_gamer, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, GameListBean item) {
        helper.setText(R.id.ig_name, item.getTitle());
        ImageLoadUtils.loadRoundRectImage(mContext, helper.getView(R.id.ig_image), item.getImage());
        // The click handler receives the ig_layout view for every tile.
        helper.setOnClickListener(R.id.ig_layout, new OnItemChildClickListener());
    }


}
