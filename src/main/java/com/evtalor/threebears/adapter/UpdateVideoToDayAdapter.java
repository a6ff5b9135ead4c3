/*
 * Binds a video from today's updates into a row: rounded cover, game title, duration, anchor name,
 * title and publish time, all copied from the bean without formatting.
 */
package com.evtalor.threebears.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

public class UpdateVideoToDayAdapter extends BaseQuickAdapter<VideoListInfoBean> {

    public UpdateVideoToDayAdapter() {
        super(R.layout.item_update_video_today, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListInfoBean item) {
        ImageLoadUtils.loadRoundRectImage(mContext, helper.getView(R.id.iuvt_iv_img), item.getImage());
        helper.setText(R.id.iuvt_tv_game_name, item.getGame_title());
        helper.setText(R.id.iuvt_tv_game_time, item.getDuration());
        helper.setText(R.id.iuvt_tv_anchor_name, item.getAnchor_name());
        helper.setText(R.id.iuvt_tv_title, item.getTitle());
        helper.setText(R.id.iuvt_tv_last_time, item.getPublish_time());

        // Taps on the row are reported through the adapter's item-child click handling under the
        // root layout's id, so the host gets the tapped row's position.
        helper.setOnClickListener(R.id.iuvt_rootLayout, new OnItemChildClickListener());
    }
}
