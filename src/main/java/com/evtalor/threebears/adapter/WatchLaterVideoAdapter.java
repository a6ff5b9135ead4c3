/*
 * Lists watch-later videos with anchor avatar, cover, name, time, title, game and duration. In
 * edit mode each row also gets a selection circle. setEditMode rebinds all rows, and convert reads
 * the flag to show or hide the circle.
 */
package com.evtalor.threebears.adapter;

import android.view.View;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.WatchLaterVideoBean;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

/**
 * 稍后再看 列表项
 */

public class WatchLaterVideoAdapter extends BaseQuickAdapter<WatchLaterVideoBean> {
    private static final String TAG = "WatchLaterVideoAdapter";

    private boolean editMode = false;

    public WatchLaterVideoAdapter() {
        super(R.layout.item_watchlater_video, null);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Without a full rebind, rows already on screen would keep the old circle visibility until
        // they scroll out and are bound again.
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, WatchLaterVideoBean item) {
        ImageLoadUtils.loadRoundHeadImage(mContext, helper.getView(R.id.iwv_iv_anchorIcon), item.getAnchor_image());
        ImageLoadUtils.loadRoundRectImage(mContext, helper.getView(R.id.iwv_iv_image), item.getImage());
        helper.setText(R.id.iwv_tv_anchorName, item.getAnchor_name());
        helper.setText(R.id.iwv_tv_updateTime, item.getPublish_time());
        helper.setText(R.id.iwv_tv_title, item.getTitle());
        helper.setText(R.id.iwv_tv_typeName, item.getGame_title());
        helper.setText(R.id.iwv_tv_videoDuration, item.getDuration());

        helper.setOnClickListener(R.id.iwv_rootLayout, new BaseQuickAdapter.OnItemChildClickListener());

        RadioButton rb_check = helper.getView(R.id.iwv_rb);
        if (editMode) {
            rb_check.setVisibility(View.VISIBLE);
            // A checked value of 1 draws the blue tick, and any other value draws the empty
            // outlined circle. The look comes from the background, not from the RadioButton's
            // checked state.
            if (item.getChecked() == 1)
                rb_check.setBackgroundResource(R.mipmap.icon_checked_blue);
            else
                rb_check.setBackgroundResource(R.drawable.sp_stroke_circle_blue);
            helper.setOnClickListener(R.id.iwv_rb, new OnItemChildClickListener());
        } else {
            rb_check.setVisibility(View.GONE);
            // Drops the listener set in edit mode, so a reused row's hidden circle no longer
            // reports taps.
            rb_check.setOnClickListener(null);
        }
    }
}
