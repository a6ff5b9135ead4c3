/*
 * Binds each fan (FansBean) into an item_fans row with a round avatar, nickname, "关注: n" and "粉丝:
 * n" counts, and a "Lv." level badge. When built with type 0, each row also shows a block toggle
 * styled by is_block, and other types hide it. Taps on the name and on the toggle go to the
 * adapter's item-child click listener for the hosting screen to handle.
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
 * 用户中心粉丝列表Adapter
 */
public class FansAdapter extends BaseQuickAdapter<FansBean> {
    /**
     * Fixed at construction: 0 shows the block toggle, and any other value hides it.
     */
    private int type = 0;//0表示显示屏蔽状态按钮，其他值隐藏

    public FansAdapter(int type) {
        super(R.layout.item_fans, null);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean item) {
        //加载头像
        ImageLoadUtils.loadRoundHeadImage(mContext, helper.getView(R.id.if_iv_icon), item.getImage());
        //设置用户名称
        helper.setText(R.id.if_tv_name, item.getNickname());
        //设置关注数
        helper.setText(R.id.if_tv_ConcernNum, String.format("关注: %s", item.getFollow_num()));
        //设置粉丝数
        helper.setText(R.id.if_tv_FansNum, String.format("粉丝: %s", item.getFans_num()));


        // Level 3, for example, gives "Lv.3", with the badge background chosen by
        // DataModelTranslateUtils.pickUpUserLevel for that level.
        TextView if_tv_userLevel = helper.getView(R.id.if_tv_userLevel);
        if_tv_userLevel.setText("Lv." + item.getLevel());
        if_tv_userLevel.setBackgroundResource(DataModelTranslateUtils.pickUpUserLevel(item.getLevel()));


        TextView if_tv_shieldStatus = helper.getView(R.id.if_tv_shieldStatus);
        if (type == 0) {
            if_tv_shieldStatus.setVisibility(View.VISIBLE);
            // Only the exact string "0" counts as not blocked; any other value, null included,
            // gets the unblock style.
            if ("0".equals(item.getIs_block())) {
                //未屏蔽
                if_tv_shieldStatus.setText("屏蔽");
                // Text, background and colour are all set in each branch, so a recycled row drops
                // the previous fan's look.
                if_tv_shieldStatus.setBackgroundResource(R.drawable.sp_tag_checked);
                if_tv_shieldStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                //已屏蔽
                if_tv_shieldStatus.setText("取消屏蔽");
                if_tv_shieldStatus.setBackgroundResource(R.drawable.sp_tag_unchecked);
                if_tv_shieldStatus.setTextColor(mContext.getResources().getColor(R.color.color_text_default_dark));
            }
        } else {
            // GONE removes the toggle from layout, not just from view.
            if_tv_shieldStatus.setVisibility(View.GONE);
        }

        helper.setOnClickListener(R.id.if_tv_name, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.if_tv_shieldStatus, new OnItemChildClickListener());

    }
}
