/*
 * Builds the discovery page in sections. Each DiscoverVideoListBean becomes a row with its icon,
 * its title, a "more" button and a nested grid of its videos. Each bind creates a new inner
 * VideoAdapter over that section's video list. Taps on "more" and on a single video both reach the
 * one OnItemOrVideoItemClickListener set on this adapter. That listener receives either the
 * section bean, or the video's position and bean.
 */
package com.evtalor.threebears.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomGridLayoutManager;
import com.evtalor.threebears.custom_view.custeom_recycleerview.ExpandRecyclerView;
import com.evtalor.threebears.model.entity.DiscoverVideoListBean;
import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

import java.util.List;

/**
 * 发现中视频列表和其子项适配器
 */
public class DiscoveryAdapter extends BaseQuickAdapter<DiscoverVideoListBean> {
    private OnItemOrVideoItemClickListener onItemOrVideoItemClickListener;

    public DiscoveryAdapter() {
        super(R.layout.item_discovery_video_list, null);
    }

    /**
     * Set this before rows bind. Nested adapters copy the listener when they are created, so rows
     * already bound keep the old value until they rebind. The more button, in contrast, reads the
     * current field at tap time.
     */
    public void setOnVideoItemClickListener(OnItemOrVideoItemClickListener onItemOrVideoItemClickListener) {
        this.onItemOrVideoItemClickListener = onItemOrVideoItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverVideoListBean item) {
        ImageLoadUtils.loadRightAngleImage(mContext, helper.getView(R.id.idvl_iv_tag), item.getIcon());
        helper.setText(R.id.idvl_tv_gameType, item.getTitle());
        helper.setOnClickListener(R.id.idvl_tv_more, new OnItemChildClickListener());
        // With no listener set, a tap on more does nothing here.
        helper.getView(R.id.idvl_tv_more).setOnClickListener(v -> {
            if (onItemOrVideoItemClickListener != null) {
                onItemOrVideoItemClickListener.onClickMore(item);
            }
        });
        //设置适配器
        ExpandRecyclerView imageRecyclerView = helper.getView(R.id.idvl_recyclerView);

        imageRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 2, false));
        // Tells the nested RecyclerView that its size may change with its content.
        imageRecyclerView.setHasFixedSize(false);

        // A new adapter per bind means a recycled row never shows the previous section's videos.
        VideoAdapter videoAdapter = new VideoAdapter(onItemOrVideoItemClickListener, item.getVideos());
        imageRecyclerView.setAdapter(videoAdapter);

        // Load-more is turned off for the nested list.
        videoAdapter.openLoadMore(false);
    }

    private class VideoAdapter extends BaseQuickAdapter<VideoListInfoBean> {
        private OnItemOrVideoItemClickListener onItemOrVideoItemClickListener;

        /**
         * The listener is copied here, not read from the outer adapter at tap time.
         */
        public VideoAdapter(OnItemOrVideoItemClickListener onItemOrVideoItemClickListener, List<VideoListInfoBean> data) {
            super(R.layout.item_discovery_video_list_item, data);
            this.onItemOrVideoItemClickListener = onItemOrVideoItemClickListener;
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoListInfoBean item) {
            helper.setText(R.id.idvli_tv_title, item.getTitle());
            ImageLoadUtils.loadRoundRectImage(mContext, helper.getView(R.id.idvli_iv_img), item.getImage());
            helper.setText(R.id.idvli_playNum, item.getPlay_num());
            helper.getView(R.id.idvli_rootLayout).setOnClickListener(v -> {
                if (onItemOrVideoItemClickListener != null) {
                    // The position is read at tap time and is the video's index inside its
                    // section's grid, not in the outer list. It can be RecyclerView.NO_POSITION
                    // (-1) if the row is no longer bound to an item.
                    onItemOrVideoItemClickListener.onVideoItemClick(helper.getAdapterPosition(), item);
                }
            });
        }
    }

    /**
     * Callback contract for the two kinds of tap this adapter reports.
     */
    public interface OnItemOrVideoItemClickListener {

        /**
         * 点击查看更多
         *
         * @param discoverVideoListBean
         */
        void onClickMore(DiscoverVideoListBean discoverVideoListBean);

        /**
         * 点击一项视频
         *
         * @param position
         * @param videoListInfoBean
         */
        void onVideoItemClick(int position, VideoListInfoBean videoListInfoBean);
    }


}
