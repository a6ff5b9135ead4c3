/*
 * Shows each VideoListInfoBean as an item_game_video row with an image and a title. Taps on the
 * row go to the adapter's item-child click listener.
 */
package com.evtalor.threebears.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

public class GameVideoAdapter extends BaseQuickAdapter<VideoListInfoBean> {


    public GameVideoAdapter() {
        super(R.layout.item_game_video, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListInfoBean item) {
        // The image is loaded through loadRightAngleImage, whereas DynamicItemAdapter loads its
        // cover through loadRoundRectImage.
        ImageLoadUtils.loadRightAngleImage(mContext, helper.getView(R.id.igv_iv_img), item.getImage());
        helper.setText(R.id.igv_tv_videoName, item.getTitle());
        helper.setOnClickListener(R.id.igv_rootLayout, new OnItemChildClickListener());
    }


}
