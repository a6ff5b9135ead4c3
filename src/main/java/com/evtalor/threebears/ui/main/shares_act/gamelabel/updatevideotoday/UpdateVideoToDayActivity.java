/*
 * Shows a game's video list with pull-to-refresh and paging: initView sets up the list and
 * requests page 1, refresh resets to page 1, load-more advances the page, and the presenter
 * answers through refreshView or onErrorHandlerView. pageNum is the shared state that tells
 * refreshView whether to replace or append, so it must hold the page of the request whose data is
 * arriving.
 */
package com.evtalor.threebears.ui.main.shares_act.gamelabel.updatevideotoday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.UpdateVideoToDayAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;

import java.util.List;

/**
 * 游戏今日更新的视频列表
 */
public class UpdateVideoToDayActivity extends MVPBaseActivity<UpdateVideoToDayContract.View, UpdateVideoToDayPresenter>
        implements UpdateVideoToDayContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.crr_recyclerView)
    RecyclerView crrRecyclerView;
    @BindView(R.id.crr_swipeRefresh)
    SwipeRefreshLayout crrSwipeRefresh;
    private UpdateVideoToDayAdapter updateVideoToDayAdapter;
    /**
     * Pages start at 1; only onRefresh and onLoadMoreRequested change this value.
     */
    private int pageNum = 1;
    private String gameId = "";

    /**
     * 跳转至游戏今日更新页
     *
     * @param context
     * @param gameId
     */
    public static void jumpTo(Context context, String gameId) {
        Intent intent = new Intent(context, UpdateVideoToDayActivity.class);
        intent.putExtra("gameId", gameId);
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is missing, which replaces the empty
            // default.
            gameId = getIntent().getStringExtra("gameId");
        }
        // Created here so it already exists when initView configures it.
        updateVideoToDayAdapter = new UpdateVideoToDayAdapter();
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.common_refresh_recyclerview);
    }

    @Override
    protected void initView() {
        setNormalTitleBar(true, getString(R.string.update_video_today));

        crrSwipeRefresh.setOnRefreshListener(this);
        crrSwipeRefresh.setColorSchemeColors(findColorInt(R.color.colorPrimary));

        // 每页 30 条, refreshView 用同一个数判断还有没有下一页
        updateVideoToDayAdapter.openLoadMore(30, true);
        updateVideoToDayAdapter.setOnLoadMoreListener(this);
        crrRecyclerView.setAdapter(updateVideoToDayAdapter);
        crrRecyclerView.setHasFixedSize(false);
        crrRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        updateVideoToDayAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            // The item is looked up by position; only clicks on the row's root layout open
            // playback for its id.
            VideoListInfoBean videoListInfoBean = (VideoListInfoBean) adapter.getItem(position);
            if (videoListInfoBean != null) {
                switch (view.getId()) {
                    case R.id.iuvt_rootLayout:
                        VideoPlayActivity.jumpToVideoPlayActivity(this, videoListInfoBean.getId());
                        break;
                }
            }
        });
        mPresenter.request(pageNum, gameId);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        mPresenter.request(pageNum, gameId);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so when the second page arrives refreshView sees 2 and
        // appends instead of replacing.
        pageNum++;
        mPresenter.request(pageNum, gameId);
    }

    @Override
    public void refreshView(List<VideoListInfoBean> data) {
        crrSwipeRefresh.setRefreshing(false);
        // 第 1 页替换列表, 之后的页追加; 不满 30 条就没有下一页了
        if (pageNum == 1) {
            updateVideoToDayAdapter.setNewData(data);
        } else {
            // E.g. page 3 returning 12 items gives 12 != 30, so load-more is turned off.
            updateVideoToDayAdapter.notifyDataChangedAfterLoadMore(data, data.size() == 30);
        }
    }

    @Override
    public void onErrorHandlerView(boolean isRefreshState) {
        // Only the refresh spinner is stopped; the list is left as it was.
        crrSwipeRefresh.setRefreshing(false);
    }
}
