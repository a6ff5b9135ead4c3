/*
 * Renders each followed anchor with avatar, intro, last video time and name, plus a follow toggle
 * styled by the order status. Taps on the toggle, the avatar and the whole row are each reported
 * as item-child clicks, so the host tells them apart by view id.
 */
package com.evtalor.threebears.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.AnchorBean;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

/**
 * 订阅的主播列表
 */

public class SubscribeAnchorAdapter extends BaseQuickAdapter<AnchorBean> {

    public SubscribeAnchorAdapter() {
        super(R.layout.item_subscribe_anchor_list, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, AnchorBean item) {
        ImageLoadUtils.loadRoundHeadImage(mContext, helper.getView(R.id.isal_iv_anchorIcon), item.getImage());

        helper.setText(R.id.isal_tv_desc, item.getIntro());
        helper.setText(R.id.isal_tv_updateTime, item.getLast_video_time());
        helper.setText(R.id.isal_tv_anchorName, item.getName());
        TextView isal_tv_unsubscribe = helper.getView(R.id.isal_tv_unsubscribe);
        // Order status "1" marks the anchor as followed, so the button offers unfollowing; any
        // other value, null included, shows the follow style. Both branches set text, background
        // and colour because a recycled row keeps the previous row's styling.
        if ("1".equals(item.getOrder_status())) {
            isal_tv_unsubscribe.setText("取消关注");
            isal_tv_unsubscribe.setBackgroundResource(R.drawable.sp_subscribed);
            isal_tv_unsubscribe.setTextColor(mContext.getResources().getColor(R.color.color_text_default_dark));
        } else {
            isal_tv_unsubscribe.setText("关注");
            isal_tv_unsubscribe.setBackgroundResource(R.drawable.sp_unsubscribe);
            isal_tv_unsubscribe.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        helper.setOnClickListener(R.id.isal_tv_unsubscribe, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.isal_iv_anchorIcon, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.ia_rootLayout, new OnItemChildClickListener());
    }
}
