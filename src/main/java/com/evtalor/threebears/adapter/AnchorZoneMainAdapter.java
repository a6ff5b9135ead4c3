/*
 * Shows an anchor's newest videos (VideoListInfoBean) as item_anchor_zone_main rows, with a
 * rounded cover, title, duration, play count and publish time.
 */
package com.evtalor.threebears.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

/**
 * 主播空间主页 --- 最新视频
 */
public class AnchorZoneMainAdapter extends BaseQuickAdapter<VideoListInfoBean> {

    public AnchorZoneMainAdapter() {
        super(R.layout.item_anchor_zone_main, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListInfoBean item) {
        ImageLoadUtils.loadRoundRectImage(mContext, helper.getView(R.id.iazm_iv_img), item.getImage());
        helper.setText(R.id.iazm_tv_title, item.getTitle());
        // The duration appears as the bean gives it, with no formatting here.
        helper.setText(R.id.iazm_tv_duration, item.getDuration());
        // "播放" is added straight after the count with no space, so 1200 shows "1200播放".
        helper.setText(R.id.iazm_tv_playNum, item.getPlay_num() + "播放");
        helper.setText(R.id.iazm_tv_publishTime, item.getPublish_time());
        // Only the root view is clickable, reported through the item-child click callback.
        helper.setOnClickListener(R.id.iazm_rootLayout, new OnItemChildClickListener());
    }
}
