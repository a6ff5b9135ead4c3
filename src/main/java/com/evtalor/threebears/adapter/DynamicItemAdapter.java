/*
 * Binds each VideoListInfoBean into an item_dynamic_video card showing the anchor's avatar and
 * name, the cover image, the publish time, the title and the game title. Taps on the card go to
 * the adapter's item-child click listener.
 */
package com.evtalor.threebears.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

/**
 * 动态中的视频列表适配器
 */
public class DynamicItemAdapter extends BaseQuickAdapter<VideoListInfoBean> {
    private static final String TAG = "DynamicItemAdapter";
    public static final int VIDEO = 1;
    public static final int IMAGE_TEXT = 2;


    public DynamicItemAdapter() {
        // One layout serves every row, and no list is passed, so data comes later.
        super(R.layout.item_dynamic_video, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListInfoBean item) {
        // The author slot is filled from the anchor fields. FavoriteAdapter fills the same layout
        // from the user fields instead, so changing this layout's ids affects both adapters.
        ImageLoadUtils.loadRoundHeadImage(mContext, helper.getView(R.id.idv_iv_anchorIcon), item.getAnchor_image());
        ImageLoadUtils.loadRoundRectImage(mContext, helper.getView(R.id.idv_iv_image), item.getImage());
        helper.setText(R.id.idv_tv_anchorName, item.getAnchor_name());
        helper.setText(R.id.idv_tv_updateTime, item.getPublish_time());
        helper.setText(R.id.idv_tv_title, item.getTitle());
        helper.setText(R.id.idv_tv_typeName, item.getGame_title());
        // The click handler receives the card's root view.
        helper.setOnClickListener(R.id.idv_rootLayout, new OnItemChildClickListener());
    }


}
