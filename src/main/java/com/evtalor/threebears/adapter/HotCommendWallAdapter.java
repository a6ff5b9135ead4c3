/*
 * Renders each HotCommentWalListBean as a comment card showing the game's icon and name, the
 * comment text, its like count and the commenter's nickname. Taps on the card go to the adapter's
 * item-child click listener, leaving what happens next to the hosting screen.
 */
package com.evtalor.threebears.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.HotCommentWalListBean;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

public class HotCommendWallAdapter extends BaseQuickAdapter<HotCommentWalListBean> {


    public HotCommendWallAdapter() {
        // No list is passed here, so rows come from data set later.
        super(R.layout.item_hot_comment_wal_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotCommentWalListBean item) {
        ImageLoadUtils.loadRoundHeadImage(mContext, helper.getView(R.id.ihcwi_iv_gameIcon), item.getCate_icon());
        helper.setText(R.id.ihcwi_tv_gameName, item.getCate_title());
        helper.setText(R.id.ihcwi_tv_commentContent, item.getComment());
        helper.setText(R.id.ihcwi_tv_praiseNum, item.getLike_num());
        helper.setText(R.id.ihcwi_tv_userName, item.getNickname());
        // Every card reports the same root view id to the click handler.
        helper.setOnClickListener(R.id.ihcwi_rootLayout, new OnItemChildClickListener());
    }


}
