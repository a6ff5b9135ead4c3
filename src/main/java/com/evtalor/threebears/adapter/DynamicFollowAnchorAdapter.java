/*
 * Renders each anchor (AnchorBean) as a small head item with a name and a round avatar. It uses
 * the same item_dynamic_head_item layout as HotCommentUserAdapter, and taps on the whole item go
 * to the adapter's item-child click listener.
 */
package com.evtalor.threebears.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.AnchorBean;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

/**
 * 动态中的主播列表适配器
 */
public class DynamicFollowAnchorAdapter extends BaseQuickAdapter<AnchorBean> {
    private static final String TAG = "DynamicFollowAnchorAdapter";

    public DynamicFollowAnchorAdapter() {
        // No list is passed here, so rows come from data set later.
        super(R.layout.item_dynamic_head_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorBean item) {
        helper.setText(R.id.idhi_userName, item.getName());
        ImageLoadUtils.loadRoundHeadImage(mContext, helper.getView(R.id.idhi_userIcon), item.getImage());
        // The click handler sees the idhi_rootyLayout view, so every item reports the same view
        // id.
        helper.setOnClickListener(R.id.idhi_rootyLayout, new OnItemChildClickListener());
    }


}
