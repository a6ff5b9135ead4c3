/*
 * Shows each hot comment (HotCommentWalListBean) as an item_all_hot_comment row, with the game's
 * icon and title, the comment text, the commenter's nickname and the like count; the host receives
 * row taps through the item-child click callback.
 */
package com.evtalor.threebears.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.HotCommentWalListBean;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

/**
 * 所有热评适配器：游戏图标和名字、评论、昵称、赞
 */
public class AllHotCommentAdapter extends BaseQuickAdapter<HotCommentWalListBean> {

    public AllHotCommentAdapter() {
        super(R.layout.item_all_hot_comment, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotCommentWalListBean item) {
        // The game icon uses the round head-image style, not the rounded rectangle that the game
        // list uses.
        ImageLoadUtils.loadRoundHeadImage(mContext, helper.getView(R.id.iahc_iv_gameIcon), item.getCate_icon());
        helper.setText(R.id.iahc_tv_gameName, item.getCate_title());
        helper.setText(R.id.iahc_tv_commentContent, item.getComment());
        helper.setText(R.id.iahc_tv_userName, item.getNickname());
        helper.setText(R.id.iahc_tv_praiseNum, item.getLike_num());
        // The listener sits on the view with id irh_rootlayout.
        helper.setOnClickListener(R.id.irh_rootlayout, new OnItemChildClickListener());
    }
}
