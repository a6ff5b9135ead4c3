/*
 * Lists the videos of one album in a paged list with pull-to-refresh. The album id and name arrive
 * as intent extras set by jumpToAlbumVideosActivity. pageNum holds the page being asked for, and
 * the presenter is called with it on the first load, on refresh and on load-more. Results come
 * back through refreshView, or through onErrorHandlerView on failure. Page 1 replaces the list and
 * later pages are appended. Tapping an item's root layout opens the video player for that item's
 * id.
 */
package com.evtalor.threebears.ui.main.shares_act.albumvideos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.AblumVideoAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;

import java.util.List;

/**
 * 专辑视频列表
 */
public class AlbumVideosActivity extends MVPBaseActivity<AlbumVideosContract.View, AlbumVideosPresenter>
        implements AlbumVideosContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.crr_recyclerView)
    RecyclerView crrRecyclerView;
    @BindView(R.id.crr_swipeRefresh)
    SwipeRefreshLayout crrSwipeRefresh;
    private AblumVideoAdapter ablumVideoAdapter;
    /**
     * refreshView reads this value to choose between replacing and appending, so it has to match
     * the page of the reply that arrives.
     */
    private int pageNum = 1;
    private String albumId = "";
    private String albumName = "";

    /**
     * 跳转至视频列表页
     *
     * @param context
     * @param albumId
     * @param albumName
     */
    public static void jumpToAlbumVideosActivity(Context context, String albumId, String albumName) {
        Intent intent = new Intent(context, AlbumVideosActivity.class);
        intent.putExtra("albumId", albumId);
        intent.putExtra("albumName", albumName);
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
        if (getIntent() != null) {
            albumId = getIntent().getStringExtra("albumId");
            albumName = getIntent().getStringExtra("albumName");
        }
        // The adapter is created here so that initView can configure it.
        ablumVideoAdapter = new AblumVideoAdapter();
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.common_refresh_recyclerview);
    }

    @Override
    protected void initView() {

        setNormalTitleBar(true, albumName);

        crrSwipeRefresh.setOnRefreshListener(this);
        crrSwipeRefresh.setColorSchemeColors(findColorInt(R.color.colorPrimary));

        // 30 is the page size, and it must agree with the full-page check in refreshView.
        ablumVideoAdapter.openLoadMore(30, true);
        ablumVideoAdapter.setOnLoadMoreListener(this);
        crrRecyclerView.setAdapter(ablumVideoAdapter);
        crrRecyclerView.setHasFixedSize(false);
        crrRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        ablumVideoAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            VideoListInfoBean videoListInfoBean = (VideoListInfoBean) adapter.getItem(position);
            if (videoListInfoBean != null) {
                switch (view.getId()) {
                    case R.id.idv_rootLayout:
                        /**
                         * 跳转至视频播放页
                         */
                        VideoPlayActivity.jumpToVideoPlayActivity(this, videoListInfoBean.getId());
                        break;
                }
            }
        });
        // The first load uses the starting value of pageNum, which is 1.
        mPresenter.request(pageNum, albumId);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        mPresenter.request(pageNum, albumId);
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNum is raised before the request, and onErrorHandlerView leaves it unchanged.
        pageNum++;
        mPresenter.request(pageNum, albumId);

    }

    @Override
    public void refreshView(List<VideoListInfoBean> data) {
        crrSwipeRefresh.setRefreshing(false);
        if (pageNum == 1) {
            ablumVideoAdapter.setNewData(data);
        } else {
            // The second argument is true only for a full page of 30. Example: 12 items on page 3
            // give false, so no further pages are requested.
            ablumVideoAdapter.notifyDataChangedAfterLoadMore(data, data.size() == 30);
        }
    }

    @Override
    public void onErrorHandlerView(boolean isRefreshState) {
        // This only stops the refresh spinner; the list keeps the rows it already has.
        crrSwipeRefresh.setRefreshing(false);
    }
}
