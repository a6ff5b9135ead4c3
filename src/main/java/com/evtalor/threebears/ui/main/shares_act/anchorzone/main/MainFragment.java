/*
 * Shows an anchor's video list with pull-to-refresh and 30-item paging, plus links to the anchor's
 * intro and a play-rank screen. The anchor id and intro arrive through newInstance's arguments.
 * initView wires up the list and asks MainPresenter for page 1, and the presenter answers through
 * refreshView or onErrorHandlerView. The shared pageNum decides whether each answer replaces the
 * list or is appended to it.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone.main;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.AnchorZoneMainAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.ui.base.BaseFragmentSwitcherActivity;
import com.evtalor.threebears.ui.main.shares_act.anchorzone.AnchorIntroFragment;
import com.evtalor.threebears.ui.main.shares_act.anchorzone.hotplay_rank.HotPlayRankActivity;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseFragment;
import com.evtalor.threebears.utils.FxLog;

import java.util.List;

/**
 * 主页
 */
public class MainFragment extends MVPBaseFragment<MainContract.View, MainPresenter>
        implements MainContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /** 获取TAG*/
    private static final String TAG = "MainFragment";

    /**
     * These views are assigned by MainFragment_ViewBinding and set back to null by its unbind, so
     * they can be used only between those two calls.
     */
    @BindView(R.id.fam_recyclerView)
    RecyclerView famRecyclerView;
    @BindView(R.id.fam_swipeRefresh)
    SwipeRefreshLayout famSwipeRefresh;
    @BindView(R.id.fam_tv_intro)
    TextView famTvIntro;
    @BindView(R.id.fam_tv_playTopRank)
    TextView famTvPlayTopRank;
    @BindView(R.id.len_rootLayout)
    View emptyView;

    /**
     * Built in initBundleData rather than at declaration; initView uses it without a null check,
     * so initBundleData has to run first.
     */
    AnchorZoneMainAdapter adapter;
    /** 获取anchorId*/
    private String anchorId = "";
    /** 获取intro*/
    private String intro = "";
    /** 获取pageNum*/
    private int pageNum = 1;

    /**
     * 实例化           
     */
    public static MainFragment newInstance(String anchorId, String intro) {
        // The keys put here must match the ones initBundleData reads; with no arguments at all,
        // anchorId and intro stay empty strings.
        MainFragment fragment = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("anchorId", anchorId);
        bundle.putString("intro", intro);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化Bundle数据
     */
    @Override
    protected void initBundleData() {
        if (getArguments() != null) {
            anchorId = getArguments().getString("anchorId");
            intro = getArguments().getString("intro");
        }

        adapter = new AnchorZoneMainAdapter();
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        adapter.setOnLoadMoreListener(this);
        // 30 is the page size; refreshView uses the same number to judge whether another page may
        // exist.
        adapter.openLoadMore(30, true);

        famSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        famSwipeRefresh.setOnRefreshListener(this);

        famRecyclerView.setHasFixedSize(false);
        famRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getTBaseActivity()));
        famRecyclerView.setAdapter(adapter);

        // Only a tap on the row's iazm_rootLayout child opens the player, passing the tapped
        // video's id; a null item is ignored.
        adapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            VideoListInfoBean videoBean = (VideoListInfoBean) adapter.getItem(position);
            if (videoBean != null) {
                if (view.getId() == R.id.iazm_rootLayout) {
                    VideoPlayActivity.jumpToVideoPlayActivity(getTBaseActivity(), videoBean.getId());
                }
            }
        });

        mPresenter.requestData(pageNum, anchorId);
    }

    /**
     * View 点击事件 
     */
    @OnClick({R.id.fam_tv_intro, R.id.fam_tv_playTopRank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The cast needs the hosting activity to be a BaseFragmentSwitcherActivity; the intro
            // text goes to a new AnchorIntroFragment shown in fam_fl_fragmentContainer.
            case R.id.fam_tv_intro:
                ((BaseFragmentSwitcherActivity) getTBaseActivity()).switchFragment(R.id.fam_fl_fragmentContainer, AnchorIntroFragment.newInstance(intro));
                break;
            case R.id.fam_tv_playTopRank:
                HotPlayRankActivity.jumpTopHotPlayRankActivity(getTBaseActivity(), anchorId);
                break;
            default:
                break;
        }
    }

    /** 刷新*/
    @Override
    public void onRefresh() {
        // Resetting to 1 makes the answer replace the whole list instead of being appended.
        pageNum = 1;
        mPresenter.requestData(pageNum, anchorId);
    }

    /** 刷新更多*/
    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so when the reply arrives refreshView sees a page above
        // 1 and appends.
        pageNum++;
        mPresenter.requestData(pageNum, anchorId);
    }

    /**
     * 刷新View
     */
    @Override
    public void refreshView(List<VideoListInfoBean> list) {
        operatorStatusView(false, false);
        iniHeadView();

        // Example: page 1 always replaces the list; on page 2, a reply of 30 items keeps load-more
        // open, while 12 items tells the adapter the end is reached.
        if (pageNum == 1) {
            adapter.setNewData(list);
        } else {
            boolean hasMore = list.size() == 30;
            adapter.notifyDataChangedAfterLoadMore(list, hasMore);
        }
    }

    /**
     * 初始化HeadView
     */
    private void iniHeadView() {
        // The header is added only when none is present, so repeated refreshes do not stack copies
        // of it.
        if (adapter.getHeaderLayout() == null || adapter.getHeaderLayout().getChildCount() == 0) {
            View headerView = LayoutInflater.from(getTBaseActivity()).inflate(R.layout.head_anchor_zone_main, null);
            adapter.addHeaderView(headerView);
        }
    }

    @Override
    public void onErrorHandlerView(boolean showEmpty) {
        // The empty view shows only when the caller asks for it. The presenter asks for it only on
        // a failed first page; a later page that failed is asked for again on the next load-more.
        operatorStatusView(false, showEmpty);
        // Example: page 3 fails, pageNum drops to 2, and the next load-more increments it to 3 and
        // requests that page again.
        if (!showEmpty && pageNum > 1) pageNum--;
    }

    private void operatorStatusView(boolean isRefreshing, boolean isShowEmptyView) {
        if (famSwipeRefresh != null) {
            famSwipeRefresh.setRefreshing(isRefreshing);
        }

        FxLog.i(TAG, "showEmpty = %s", isShowEmptyView);
        emptyView.setVisibility(isShowEmptyView ? View.VISIBLE : View.GONE);
    }

    /** 获得布局项*/
    @Override
    public int getLayoutRes() {
        // The layout must contain every id bound in MainFragment_ViewBinding, because the required
        // lookups there throw when one is missing.
        return R.layout.frag_anchor_main;
    }
}
