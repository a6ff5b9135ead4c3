/*
 * Shows a paged list of hot comments with pull-to-refresh. initView loads the first page by
 * calling onRefresh, and pageNum tracks the page last asked of the presenter. Replies arrive in
 * refreshView, which stops the spinner and then replaces the list for page 1 or appends later
 * pages. Tapping an item's root layout opens a video or a news article, depending on the item's
 * type.
 */
package com.evtalor.threebears.ui.main.shares_act.allhotcomment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.AllHotCommentAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.model.entity.HotCommentWalListBean;
import com.evtalor.threebears.ui.main.shares_act.newsinfo.NewsInfoActivity;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;

import java.util.List;

/**
 * 所有热评
 */
public class AllHotCommentActivity extends MVPBaseActivity<AllHotCommentContract.View, AllHotCommentPresenter>
        implements AllHotCommentContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.crr_recyclerView)
    RecyclerView crrRecyclerView;
    @BindView(R.id.crr_swipeRefresh)
    SwipeRefreshLayout crrSwipeRefresh;
    /**
     * refreshView compares this value with 1 to choose between replacing and appending.
     */
    private int pageNum = 1;
    private AllHotCommentAdapter allHotCommentAdapter;

    @Override
    protected void initIntentData() {
        allHotCommentAdapter = new AllHotCommentAdapter();
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.common_refresh_recyclerview);
    }

    @Override
    protected void initView() {
        setNormalTitleBar(true, "所有热评");
        crrSwipeRefresh.setColorSchemeColors(findColorInt(R.color.colorPrimary));
        crrSwipeRefresh.setOnRefreshListener(this);
        // The page size is 30, matching the full-page check in refreshView.
        allHotCommentAdapter.openLoadMore(30, true);
        allHotCommentAdapter.setOnLoadMoreListener(this);
        crrRecyclerView.setHasFixedSize(false);
        crrRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        crrRecyclerView.setAdapter(allHotCommentAdapter);
        allHotCommentAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            HotCommentWalListBean bean = (HotCommentWalListBean) adapter.getItem(position);
            if (bean != null) {
                switch (view.getId()) {
                    case R.id.irh_rootlayout:
                        // Type "4" opens the video player and "5" the news page, both with
                        // link_id; taps on any other type do nothing.
                        if ("4".equals(bean.getType())) {
                            VideoPlayActivity.jumpToVideoPlayActivity(this, bean.getLink_id());
                        } else if ("5".equals(bean.getType())) {
                            NewsInfoActivity.jumpToNewsInfoActivity(this, bean.getLink_id());
                        }
                        break;
                }
            }
        });
        // The first page loads through the same path as pull-to-refresh, so pageNum starts at 1.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        mPresenter.requestHotComment(pageNum);
    }

    @Override
    public void onLoadMoreRequested() {
        pageNum++;
        mPresenter.requestHotComment(pageNum);
    }

    @Override
    public void refreshView(List<HotCommentWalListBean> data) {
        // The error handler is reused with false to stop the spinner before the list changes.
        onErrorHandlerView(false);
        if (pageNum == 1) {
            allHotCommentAdapter.setNewData(data);
        } else {
            // Example: a reply of 30 items keeps load-more on, while 8 items turn it off.
            allHotCommentAdapter.notifyDataChangedAfterLoadMore(data, data.size() == 30);
        }
    }

    @Override
    public void onErrorHandlerView(boolean isRefreshState) {
        // This guards against the field being null, as it is after the binding's unbind clears it.
        if (crrSwipeRefresh != null) {
            crrSwipeRefresh.setRefreshing(isRefreshState);
        }
    }
}
