/*
 * Binds each followed user (FansBean) into an item_concern row with a round avatar, nickname,
 * latest-activity text and a "Lv." level badge. When built with type 0, each row also shows a
 * follow toggle styled by the user's follow_status, and any other type hides it. Taps on the name
 * and on the toggle go to the adapter's item-child click listener, so the hosting screen decides
 * what they do.
 */
package com.evtalor.threebears.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.FansBean;
import com.evtalor.threebears.utils.DataModelTranslateUtils;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

/**
 * 用户中心关注列表Adapter
 */
public class ConcernAdapter extends BaseQuickAdapter<FansBean> {
    /**
     * Fixed at construction: 0 shows the follow toggle, and any other value hides it.
     */
    private int type = 0;//0表示显示关注状态按钮，其他值隐藏

    public ConcernAdapter(int type) {
        // No list is passed here, so rows come from data set on the adapter later.
        super(R.layout.item_concern, null);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean item) {
        //加载头像
        ImageLoadUtils.loadRoundHeadImage(mContext, helper.getView(R.id.ic_iv_icon), item.getImage());

        //设置用户名称
        helper.setText(R.id.ic_tv_name, item.getNickname());
        //设置最近动态

        helper.setText(R.id.ic_tv_dynamic, item.getLast_dynamic());

        // The badge text is "Lv." plus the level, so level 5 gives "Lv.5". Its background comes
        // from DataModelTranslateUtils.pickUpUserLevel for that same level.
        TextView ic_tv_userLevel = helper.getView(R.id.ic_tv_userLevel);
        ic_tv_userLevel.setText("Lv." + item.getLevel());
        ic_tv_userLevel.setBackgroundResource(DataModelTranslateUtils.pickUpUserLevel(item.getLevel()));

        //设置是否关注
        TextView ic_tv_concernStatus = helper.getView(R.id.ic_tv_concernStatus);
        if (type == 0) {
            ic_tv_concernStatus.setVisibility(View.VISIBLE);
            // Only the exact string "0" counts as not followed; any other value, null included,
            // gets the unfollow style.
            if ("0".equals(item.getFollow_status())) {
                //未关注
                ic_tv_concernStatus.setText("关注");
                // Each branch sets text, background and colour together, so a recycled row never
                // keeps the previous user's look.
                ic_tv_concernStatus.setBackgroundResource(R.drawable.sp_tag_checked);
                ic_tv_concernStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                //已关注
                ic_tv_concernStatus.setText("取消关注");
                ic_tv_concernStatus.setBackgroundResource(R.drawable.sp_tag_unchecked);
                ic_tv_concernStatus.setTextColor(mContext.getResources().getColor(R.color.color_text_default_dark));
            }
        } else {
            // The toggle is removed from layout entirely, not just made invisible.
            ic_tv_concernStatus.setVisibility(View.GONE);
        }

        helper.setOnClickListener(R.id.ic_tv_name, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.ic_tv_concernStatus, new OnItemChildClickListener());

    }
}
