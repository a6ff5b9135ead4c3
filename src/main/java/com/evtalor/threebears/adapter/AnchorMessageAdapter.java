/*
 * Fills the shared item_comment row with one message-board entry per CommentInfoBean: avatar,
 * nickname, time, content, level badge and reply count. The praise icon and count are hidden. Taps
 * on the avatar, the name and the row all go through the item-child click callback, and the host
 * tells them apart by view id.
 */
package com.evtalor.threebears.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.CommentInfoBean;
import com.evtalor.threebears.utils.DataFormatUtils;
import com.evtalor.threebears.utils.DataModelTranslateUtils;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

/**
 * 主播空间 --- 留言板, in the comment row; messages are not praised, so the praise views stay hidden
 */
public class AnchorMessageAdapter extends BaseQuickAdapter<CommentInfoBean> {

    public AnchorMessageAdapter() {
        super(R.layout.item_comment, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentInfoBean item) {
        ImageLoadUtils.loadRoundHeadImage(mContext,
                helper.getView(R.id.ic_iv_userIcon), item.getImage());
        helper.setText(R.id.ic_tv_userName, item.getNickname());
        helper.getView(R.id.ic_iv_praiseStatus).setVisibility(View.GONE);
        helper.getView(R.id.ic_tv_praiseNum).setVisibility(View.GONE);
        helper.setText(R.id.ic_tv_publishTime, item.getCreate_time());
        // The stored content goes through DataFormatUtils.unicode2String before it is shown.
        helper.setText(R.id.ic_tv_content, DataFormatUtils.unicode2String(item.getContent()));
        // A reply count of "0" shows just "回复"; otherwise the count comes first, for example "12"
        // gives "12 回复".
        helper.setText(R.id.ic_tv_replyNum, "0".equals(item.getReply_num()) ? "回复" : item.getReply_num() + " 回复");
        // 等级
        TextView ic_tv_userLevel = helper.getView(R.id.ic_tv_userLevel);
        // The level text is the raw level after a "lv." prefix, so level "3" shows "lv.3".
        ic_tv_userLevel.setText(String.format("lv.%s", item.getLevel()));
        // The badge background comes from DataModelTranslateUtils.pickUpUserLevel, picked by the
        // same level value.
        ic_tv_userLevel.setBackgroundResource(DataModelTranslateUtils.pickUpUserLevel(item.getLevel()));

        // The avatar, the name and the row each get their own listener, so one row can report
        // three different view ids.
        helper.setOnClickListener(R.id.ic_iv_userIcon, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.ic_tv_userName, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.ic_rootLayout, new OnItemChildClickListener());
    }
}
