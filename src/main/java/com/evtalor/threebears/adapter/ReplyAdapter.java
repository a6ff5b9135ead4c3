/*
 * Fills the shared item_comment row with one reply per CommentInfoBean. It shows the avatar, name,
 * level badge, praise state and count, content and time, and hides the reply count. A reply
 * addressed to another user starts with an HTML "回复 @name:" prefix. Taps on the praise icon,
 * avatar, name and row go through the item-child click callback.
 */
package com.evtalor.threebears.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.CommentInfoBean;
import com.evtalor.threebears.utils.DataFormatUtils;
import com.evtalor.threebears.utils.DataModelTranslateUtils;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

/**
 * 评论的回复列表Adapter
 */
public class ReplyAdapter extends BaseQuickAdapter<CommentInfoBean> {
    private static final String TAG = "ReplyAdapter";

    /**
     * Same row layout as a comment of NewsCommentAdapter; a reply has no reply count of its own.
     */
    public ReplyAdapter() {
        super(R.layout.item_comment, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentInfoBean item) {
        ImageLoadUtils.loadRoundHeadImage(mContext, helper.getView(R.id.ic_iv_userIcon), item.getImage());
        helper.setText(R.id.ic_tv_userName, item.getNickname());

        // 等级
        TextView ic_tv_userLevel = helper.getView(R.id.ic_tv_userLevel);
        // Level "5" shows "lv.5", and the badge background is chosen from the same value.
        ic_tv_userLevel.setText(String.format("lv.%s", item.getLevel()));
        ic_tv_userLevel.setBackgroundResource(DataModelTranslateUtils.pickUpUserLevel(item.getLevel()));

        // 赞: a praised reply keeps its icon disabled
        boolean praised = "1".equals(item.getTop_status());
        ImageView ic_iv_praiseStatus = helper.getView(R.id.ic_iv_praiseStatus);
        // The icon, the enabled flag and the count colour are all set in both states, so a
        // recycled row never keeps the previous reply's praise look.
        ic_iv_praiseStatus.setBackgroundResource(praised ? R.mipmap.icon_praise_accent : R.mipmap.icon_praise_normal);
        // A disabled view does not perform its click, so the praise listener set below does
        // nothing for a reply that is already praised.
        ic_iv_praiseStatus.setEnabled(!praised);
        TextView ic_tv_praiseNum = helper.getView(R.id.ic_tv_praiseNum);
        ic_tv_praiseNum.setText(item.getTop_num());
        ic_tv_praiseNum.setTextColor(mContext.getResources().getColor(praised ? R.color.colorAccent : R.color.color_text_default_light));

        // A reply to a reply starts with "回复 @name:", as the header comment does.
        if (!TextUtils.isEmpty(item.getTo_user())) {
            // The prefix and the content are grey and the @name is blue, so to_user "bob" with
            // content "hi" reads "回复 @bob:hi".
            helper.setText(R.id.ic_tv_content, Html.fromHtml("<font color='#323232'>回复 </font>" + "<font color='#26a9e1'>@"
                    + item.getTo_user() + ":</font>" + "<font color='#323232'>" + DataFormatUtils.unicode2String(item.getContent()) + "</font>"));
        } else {
            // With no to_user, an empty or null name included, only the decoded content is shown.
            helper.setText(R.id.ic_tv_content, DataFormatUtils.unicode2String(item.getContent()));
        }
        helper.setText(R.id.ic_tv_publishTime, item.getCreate_time());
        // Replies have no reply count of their own, so that view is hidden.
        helper.getView(R.id.ic_tv_replyNum).setVisibility(View.GONE);

        // The host tells these four taps apart by view id.
        helper.setOnClickListener(R.id.ic_iv_praiseStatus, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.ic_iv_userIcon, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.ic_tv_userName, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.ic_rootLayout, new OnItemChildClickListener());
    }
}
