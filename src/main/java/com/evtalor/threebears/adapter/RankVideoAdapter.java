/*
 * Shows the video ranking in a single-layout list, in the same way as the hot-comment ranking. The
 * rank number and badge come from the row's adapter position. The row then shows the cover, the
 * title, and the view and comment counts with their unit suffixes. Taps on the row root are passed
 * on as item-child clicks.
 */
package com.evtalor.threebears.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.RankVideoBean;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

/**
 * 视频榜
 */

public class RankVideoAdapter extends BaseQuickAdapter<RankVideoBean> {
    public RankVideoAdapter() {
        super(R.layout.item_rank_video, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankVideoBean item) {
        // The rank is the position plus one; for example, position 4 shows "5" with the shared
        // sp_rank_no4 badge.
        helper.setText(R.id.irv_tv_number, String.valueOf(helper.getAdapterPosition() + 1));
        if(helper.getAdapterPosition() == 0){
            helper.getView(R.id.irv_tv_number).setBackgroundResource(R.drawable.sp_rank_no1);
        }else if (helper.getAdapterPosition() == 1){
            helper.getView(R.id.irv_tv_number).setBackgroundResource(R.drawable.sp_rank_no2);
        }else if (helper.getAdapterPosition() == 2){
            helper.getView(R.id.irv_tv_number).setBackgroundResource(R.drawable.sp_rank_no3);
        }else {
            helper.getView(R.id.irv_tv_number).setBackgroundResource(R.drawable.sp_rank_no4);

        }

        //封面
        ImageLoadUtils.loadRoundRectImage(mContext,helper.getView(R.id.irv_iv_imge),item.getImage());
        //内容
        helper.setText(R.id.irv_tv_content,item.getTitle());
        //浏览
        helper.setText(R.id.irv_tv_browseNum,item.getNums()+"浏览");
        //评论
        helper.setText(R.id.irv_tv_commentNum, item.getComment_num()+"评论");

        helper.setOnClickListener(R.id.irv_rootLayout,new OnItemChildClickListener());


    }
}
