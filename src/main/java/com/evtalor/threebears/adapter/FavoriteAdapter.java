/*
 * Lists favourited videos in the same item_dynamic_video card as DynamicItemAdapter. The author
 * avatar and name come from user_image and nickname rather than the anchor fields. Cover, publish
 * time, title and game title are bound as in that adapter, and taps on the card go to the
 * adapter's item-child click listener.
 */
package com.evtalor.threebears.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

/**
 * 收藏视频列表适配器
 */
public class FavoriteAdapter extends BaseQuickAdapter<VideoListInfoBean> {
    private static final String TAG = "FavoriteAdapter";
    public static final int VIDEO = 1;
    public static final int IMAGE_TEXT = 2;


    public FavoriteAdapter() {
        super(R.layout.item_dynamic_video, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListInfoBean item) {
        // Only these two bindings differ from DynamicItemAdapter; the ids belong to a layout both
        // adapters share.
        ImageLoadUtils.loadRoundHeadImage(mContext, helper.getView(R.id.idv_iv_anchorIcon), item.getUser_image());
        ImageLoadUtils.loadRoundRectImage(mContext, helper.getView(R.id.idv_iv_image), item.getImage());
        helper.setText(R.id.idv_tv_anchorName, item.getNickname());
        helper.setText(R.id.idv_tv_updateTime, item.getPublish_time());
        helper.setText(R.id.idv_tv_title, item.getTitle());
        helper.setText(R.id.idv_tv_typeName, item.getGame_title());
        // The click handler receives the card's root view.
        helper.setOnClickListener(R.id.idv_rootLayout, new OnItemChildClickListener());
    }


}
