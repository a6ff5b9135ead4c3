/*
 * Shows the hot-comment ranking in a single-layout list. Each row's rank number comes from its
 * adapter position, and the top three rows get their own badges. A row shows the commenter's
 * avatar, name and level, the comment text, and a title line rendered with Html.fromHtml. The
 * title line is a type prefix followed by the commented item's title in blue. Taps on the row root
 * are passed on as item-child clicks.
 */
package com.evtalor.threebears.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.RankHotCommentBean;
import com.evtalor.threebears.utils.DataModelTranslateUtils;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

/**
 * 热评榜
 */

public class RankHotCommentAdapter extends BaseQuickAdapter<RankHotCommentBean> {
    public RankHotCommentAdapter() {
        super(R.layout.item_rank_hotcomment, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankHotCommentBean item) {
        // Positions start at zero, so the first row shows "1". The number and badge follow the
        // row's position, not any rank field of the bean.
        helper.setText(R.id.irh_tv_number, String.valueOf(helper.getAdapterPosition() + 1));
        // Positions 0, 1 and 2 each get their own badge; every later row shares sp_rank_no4.
        if(helper.getAdapterPosition() == 0){
            helper.getView(R.id.irh_tv_number).setBackgroundResource(R.drawable.sp_rank_no1);
        }else if (helper.getAdapterPosition() == 1){
            helper.getView(R.id.irh_tv_number).setBackgroundResource(R.drawable.sp_rank_no2);
        }else if (helper.getAdapterPosition() == 2){
            helper.getView(R.id.irh_tv_number).setBackgroundResource(R.drawable.sp_rank_no3);
        }else {
            helper.getView(R.id.irh_tv_number).setBackgroundResource(R.drawable.sp_rank_no4);

        }

        //头像
        ImageLoadUtils.loadRoundHeadImage(mContext, helper.getView(R.id.irh_iv_userIcon), item.getUser_image());
        //昵称
        helper.setText(R.id.irh_tv_userName, item.getNickname());
        //等级
        helper.setText(R.id.irh_tv_userLevel, "lv." + item.getUser_level());
        helper.getView(R.id.irh_tv_userLevel).setBackgroundResource(DataModelTranslateUtils.pickUpUserLevel(item.getUser_level()));
        //评论
        helper.setText(R.id.irh_tv_content, item.getComment());
        //标题
        String typeDescrip = getTypeDesc(item.getType());
        // For example, type "4" with title "Foo" gives the text 评论视频: followed by a blue "@Foo:".
        String title = "<font color='#26a9e1'>@" + item.getTitle() + ":</font>";
        typeDescrip = typeDescrip + title;
        helper.setText(R.id.irh_tv_commentTitle, Html.fromHtml(typeDescrip));
        //赞
        helper.setText(R.id.irh_tv_praiseNum, item.getLike_num() + "赞");
        //回复
        helper.setText(R.id.irh_tv_replyNum, item.getReply_num() + "回复");

        helper.setOnClickListener(R.id.irh_rootlayout, new OnItemChildClickListener());
    }

    /**
     * 标题
     */
    private String getTypeDesc(String type) {
        String typeDesc = "";
        // type must not be null, because a switch on a String dereferences it. Values other than
        // "4" and "5" leave the prefix empty, so only the blue title shows.
        switch (type) {
            case "4":
                typeDesc = "评论视频: ";
                break;
            case "5":
                typeDesc = "评论资讯: ";
                break;
        }
        return typeDesc;
    }

}
