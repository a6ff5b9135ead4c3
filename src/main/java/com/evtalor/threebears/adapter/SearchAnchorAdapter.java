/*
 * Lists anchors returned by a search in a single-layout list. Each row shows the anchor's name,
 * round avatar, and video and subscriber counts, and taps on the row root are passed on as
 * item-child clicks.
 */
package com.evtalor.threebears.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.AnchorBean;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

public class SearchAnchorAdapter extends BaseQuickAdapter<AnchorBean> {
    public SearchAnchorAdapter() {
        super(R.layout.item_search_anchor, null);
    }
    @Override
    protected void convert(BaseViewHolder helper, AnchorBean item) {
        helper.setText(R.id.isa_tv_anchorName,item.getName());

        ImageLoadUtils.loadRoundHeadImage(mContext,
                helper.getView(R.id.isa_iv_anchorIcon),item.getImage());

        // For example, a video_num of 12 shows "视频数12 " with a trailing space, and a null value
        // shows "null", because %s formats null as that word.
        helper.setText(R.id.isa_tv_videoNum,String.format("视频数%s ",item.getVideo_num()));
        helper.setText(R.id.isa_tv_subscribeNum,String.format("订阅数%s ",item.getOrder_num()));

        helper.setOnClickListener(R.id.isa_rootLayout,new OnItemChildClickListener());
    }

}
