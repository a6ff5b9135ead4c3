/*
 * Builds the recommendation feed from four row kinds: ad, video, image-text and hot-comment wall.
 * The constructor registers a layout for each kind, and convert hands each row to its handler by
 * the item's type. Video and image-text rows record their holder in a map keyed by position, which
 * other code reads through getViewHolderMap to reach rows on screen. The hot-comment wall holds a
 * horizontal nested list whose card taps go to the listener set with
 * setOnHotCommentWallClickListener. All other taps are passed on as item-child clicks.
 */
package com.evtalor.threebears.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.model.entity.HotCommentWalListBean;
import com.evtalor.threebears.model.entity.RecommendListBean;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述 推荐Data
 */

public class RecommentAdapter extends BaseMultiItemQuickAdapter<RecommendListBean> {
    /**
     * Maps a layout position to the holder last bound there, while it is not bound at another
     * position; only video and image-text rows are added, and callers read it through
     * getViewHolderMap.
     */
    private Map<Integer,BaseViewHolder> viewHolderMap ;


    /**
     * These are the item type values. A bean whose getItemType returns any other value is left
     * unbound by convert.
     */
    public static final int TYPE_ADVERTISING = 101;
    public static final int TYPE_VIDEO = 102;
    public static final int TYPE_IMGE_TXT = 103;
    public static final int TYPE_HOTCOMMENT_WALL = 104;

    /**
     * Receives the bean of a tapped card in the nested hot-comment wall. It is optional, and taps
     * are dropped while it is null.
     */
    public interface OnHotCommentWallClickListener{
        void onItemClick(HotCommentWalListBean hotCommentWalListBean);
    }
    private OnHotCommentWallClickListener onHotCommentWallClickListener;

    public void setOnHotCommentWallClickListener(OnHotCommentWallClickListener onHotCommentWallClickListener) {
        this.onHotCommentWallClickListener = onHotCommentWallClickListener;
    }

    public RecommentAdapter() {
        super(null);
        viewHolderMap = new HashMap<>();
        addItemType( TYPE_ADVERTISING, R.layout.item_advertising);
        addItemType( TYPE_VIDEO, R.layout.item_video );
        addItemType( TYPE_IMGE_TXT, R.layout.item_image_txt );
        addItemType( TYPE_HOTCOMMENT_WALL, R.layout.item_hot_comment_wall );
    }

    /**
     * Returns the map field itself, so callers see later updates, and any change they make affects
     * the adapter.
     */
    public Map<Integer, BaseViewHolder> getViewHolderMap() {
        return viewHolderMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendListBean item) {
        switch (item.getItemType()){
            // 广告
            case TYPE_ADVERTISING:
                handlerAdvertising(helper, item);
                break;
            // 视频
            case TYPE_VIDEO:
                handlerVideo(helper, item);

                break;
            // 图文
            case TYPE_IMGE_TXT:
                handlerIamgeTxt(helper, item);

                break;
            // 热评墙
            case TYPE_HOTCOMMENT_WALL:
                handlerHotCommentWal(helper, item);

                break;
        }
    }

    /********************************************************************************************************************/

    /**
     * 处理推荐页,广告
     */
    private void handlerAdvertising(BaseViewHolder helper,RecommendListBean item){
        // Ad, video and image-text rows all dereference item.getInfo(), so it must be non-null for
        // these types.
        ImageLoadUtils.loadRoundRectImage(mContext,
                helper.getView(R.id.ia_iv_image),
                item.getInfo().getImage());

        helper.setText(R.id.ia_tv_title,item.getInfo().getTitle());

        helper.setOnClickListener(R.id.ia_rootLayout,new OnItemChildClickListener());
    }

    /**
     * 处理推荐页,视频
     */
    private void handlerVideo(BaseViewHolder helper,RecommendListBean item){
        // Stores this holder under its current layout position, replacing whatever holder was
        // stored there before; a reused holder leaves the position it was bound at before.
        viewHolderMap.values().remove(helper);
        // For example, a holder first bound at position 3 and then reused at position 9 is removed
        // from key 3 and stored under key 9.
        viewHolderMap.put(helper.getLayoutPosition(),helper);

        // 封面
        ImageLoadUtils.loadRoundRectImage(mContext,
                helper.getView(R.id.iv_iv_image),
                item.getInfo().getImage());
        // 内部标签
        helper.setText(R.id.iv_tv_maker,item.getMark());
        // 赞
        helper.setText(R.id.iv_tv_praiseNum,item.getInfo().getLike_num());
        // 评论
        helper.setText(R.id.iv_tv_commentsNum,item.getInfo().getComment_num());
        // 标题
        helper.setText(R.id.iv_tv_title,item.getInfo().getTitle());
        //时长
        helper.setText(R.id.iv_tv_video_duration,item.getInfo().getDuration());

        helper.setOnClickListener(R.id.iv_rootLayout,new OnItemChildClickListener());

        helper.setOnClickListener(R.id.iv_iv_menu,new OnItemChildClickListener());
        // The praise listener is always attached, but a disabled view fires no click, so a liked
        // item never reports a praise tap.
        helper.setOnClickListener(R.id.iv_iv_praise,new OnItemChildClickListener());


        ImageView iv_iv_praise          = helper.getView(R.id.iv_iv_praise);
        TextView iv_tv_praiseNum     = helper.getView(R.id.iv_tv_praiseNum);

        // Both branches set the image, the enabled state and the text colour, so a recycled holder
        // never keeps the previous item's like state.
        if("1".equals(item.getInfo().getLike_status())){
            iv_iv_praise.setImageResource(R.mipmap.icon_praise_accent);
            iv_iv_praise.setEnabled(false);
            iv_tv_praiseNum.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else{
            iv_iv_praise.setImageResource(R.mipmap.icon_praise_normal);
            iv_iv_praise.setEnabled(true);
            iv_tv_praiseNum.setTextColor(mContext.getResources().getColor(R.color.color_text_default_dark));
        }

        ImageView playHood = helper.getView(R.id.iv_iv_play_hood);
        // Only a showHood of exactly 1 shows the play overlay; any other value hides it.
        if(item.getShowHood() == 1){
            playHood.setVisibility(View.VISIBLE);
        }else{
            playHood.setVisibility(View.GONE);

        }

    }

    /**
     * 处理推荐页,图文
     */
    private void handlerIamgeTxt(BaseViewHolder helper,RecommendListBean item){
        // Uses the same position bookkeeping as video rows, so both kinds share one set of keys in
        // the map.
        viewHolderMap.values().remove(helper);
        viewHolderMap.put(helper.getLayoutPosition(),helper);

        // 封面
        ImageLoadUtils.loadRoundRectImage(mContext,
                helper.getView(R.id.iit_iv_image),
                item.getInfo().getCover_image());
        // 内部标签
        helper.setText(R.id.iit_tv_maker,item.getMark());
        // 赞
        helper.setText(R.id.iit_tv_praiseNum,item.getInfo().getLike_num());
        // 评论
        helper.setText(R.id.iit_tv_commentsNum,item.getInfo().getComment_num());
        // 标题
        helper.setText(R.id.iit_tv_title,item.getInfo().getTitle());
        helper.setOnClickListener(R.id.iit_iv_menu,new OnItemChildClickListener());


        helper.setOnClickListener(R.id.iit_rootLayout,new OnItemChildClickListener());
        helper.setOnClickListener(R.id.iit_iv_praise,new OnItemChildClickListener());


        ImageView iit_iv_praise          = helper.getView(R.id.iit_iv_praise);
        TextView iit_tv_praiseNum     = helper.getView(R.id.iit_tv_praiseNum);

        if("1".equals(item.getInfo().getLike_status())){
            iit_iv_praise.setImageResource(R.mipmap.icon_praise_accent);
            iit_iv_praise.setEnabled(false);
            iit_tv_praiseNum.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else{
            iit_iv_praise.setImageResource(R.mipmap.icon_praise_normal);
            iit_iv_praise.setEnabled(true);
            iit_tv_praiseNum.setTextColor(mContext.getResources().getColor(R.color.color_text_default_dark));
        }
    }

    /**
     * 处理推荐页,热评墙
     */
    private void handlerHotCommentWal(BaseViewHolder helper,RecommendListBean item){
        // A new inner adapter and layout manager are made on every bind, so the wall shows the
        // current item's list after the row is recycled. Load-more is turned off for the inner
        // list.
        HotCommendWallAdapter hotCommendWallAdapter = new HotCommendWallAdapter();
        hotCommendWallAdapter.openLoadMore(false);
        hotCommendWallAdapter.setNewData(item.getHotCommentWalListBeanList());
        RecyclerView ihcw_recyclerView = helper.getView(R.id.ihcw_recyclerView);
        ihcw_recyclerView.setHasFixedSize(false);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ihcw_recyclerView.setLayoutManager(linearLayoutManager);
        ihcw_recyclerView.setAdapter(hotCommendWallAdapter);

        // position refers to the inner list, so the bean is read from the inner adapter rather
        // than from this feed.
        hotCommendWallAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            HotCommentWalListBean  hotCommentWalListBean = (HotCommentWalListBean) adapter.getItem(position);
            if (onHotCommentWallClickListener != null) {
                onHotCommentWallClickListener.onItemClick(hotCommentWalListBean);
            }
        });


        // The "more" link is reported through this adapter's item-child clicks, not through the
        // wall listener.
        helper.setOnClickListener(R.id.ihcw_tv_moreHotComment,new OnItemChildClickListener());




    }



}
