/*
 * Shows the stored video browse history (VideoInfoDb) in the item_dynamic_video row of the dynamic
 * list: anchor avatar and name, cover, publish time, title and game type. Row taps come back
 * through the item-child click callback.
 */
package com.evtalor.threebears.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.VideoInfoDb;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

/**
 * 视频浏览记录列表适配器
 */
public class VisitVideoHistoryAdapter extends BaseQuickAdapter<VideoInfoDb> {
    private static final String TAG = "VisitVideoHistoryAdapter";

    /**
     * Reuses the dynamic video row layout; no data at start.
     */
    public VisitVideoHistoryAdapter() {
        super(R.layout.item_dynamic_video, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfoDb item) {
        // The avatar is drawn as a round head image and the cover as a rounded rectangle.
        ImageLoadUtils.loadRoundHeadImage(mContext, helper.getView(R.id.idv_iv_anchorIcon), item.getAnchorIcon());
        ImageLoadUtils.loadRoundRectImage(mContext, helper.getView(R.id.idv_iv_image), item.getImage());
        helper.setText(R.id.idv_tv_anchorName, item.getAnchorName());
        // The publish time fills the view the dynamic list uses for its update time.
        helper.setText(R.id.idv_tv_updateTime, item.getPublishTime());
        helper.setText(R.id.idv_tv_title, item.getTitle());
        // The game type fills the type-name view.
        helper.setText(R.id.idv_tv_typeName, item.getGameType());
        // Row taps go to the item-child click callback.
        helper.setOnClickListener(R.id.idv_rootLayout, new OnItemChildClickListener());
    }
}
