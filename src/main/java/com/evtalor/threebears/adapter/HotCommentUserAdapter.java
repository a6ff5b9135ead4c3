/*
 * Shows each commenting user (CommentUserBean) as a nickname and a round avatar in
 * item_dynamic_head_item, the layout DynamicFollowAnchorAdapter also uses. Taps on the item go to
 * the adapter's item-child click listener.
 */
package com.evtalor.threebears.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.CommentUserBean;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

/**
 * 评论用户头像列表Adapter
 */
public class HotCommentUserAdapter extends BaseQuickAdapter<CommentUserBean> {
    private static final String TAG = "HotCommentUserAdapter";

    public HotCommentUserAdapter() {
        super(R.layout.item_dynamic_head_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentUserBean item) {
        helper.setText(R.id.idhi_userName, item.getNickname());
        // The avatar comes from user_image, while the anchor list fills this same view from image.
        ImageLoadUtils.loadRoundHeadImage(mContext, helper.getView(R.id.idhi_userIcon), item.getUser_image());
        helper.setOnClickListener(R.id.idhi_rootyLayout, new OnItemChildClickListener());
    }


}
