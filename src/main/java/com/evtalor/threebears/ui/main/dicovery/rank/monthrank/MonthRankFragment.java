/*
 * Shows a video-visit ranking as a pull-to-refresh list whose range comes from the type argument
 * set by newInstance. initBundleData reads that type and builds the adapter, and initView attaches
 * it. Every onResume reloads through onRefresh, which starts the spinner and calls the presenter.
 * The presenter answers with refreshView or onErrorHandlerView, and each of these stops the
 * spinner. Tapping a row's root layout opens the video with that row's id.
 */
package com.evtalor.threebears.ui.main.dicovery.rank.monthrank;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.RankVideoAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.model.entity.RankVideoBean;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseFragment;

import java.util.List;

public class MonthRankFragment extends MVPBaseFragment<MonthRankContract.View, MonthRankPresenter> implements MonthRankContract.View, SwipeRefreshLayout.OnRefreshListener {

    RankVideoAdapter adapter;
    /**
     * -1 means no type was given, and the presenter sends no request for it.
     */
    private int type = -1;

    public MonthRankFragment() {
    }

    /**
     * Passing 1 asks for the daily ranking; any other value except -1 asks for the monthly one.
     */
    public static MonthRankFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        MonthRankFragment fragment = new MonthRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, including the first, so initView makes no request of its own.
        onRefresh();
    }

    @Override
    protected void initBundleData() {
        // Expects the arguments set by newInstance; a missing type key falls back to -1.
        type = getArguments().getInt("type", -1);
        // initView hands this adapter to the list, so it relies on this method running first.
        adapter = new RankVideoAdapter();
        adapter.openLoadMore(false);
    }


    @BindView(R.id.crr_recyclerView)
    RecyclerView crrRecyclerView;

    @BindView(R.id.crr_swipeRefresh)
    SwipeRefreshLayout crrSwipeRefresh;

    @Override
    public void initView() {
        crrSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        crrSwipeRefresh.setOnRefreshListener(this);
        crrRecyclerView.setHasFixedSize(false);
        crrRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getTBaseActivity()));
        crrRecyclerView.setAdapter(adapter);

        adapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            RankVideoBean bean = (RankVideoBean) adapter.getItem(position);
            if (bean != null && view.getId() == R.id.irv_rootLayout) {
                VideoPlayActivity.jumpToVideoPlayActivity(getTBaseActivity(), bean.getId());
            }
        });
    }

    @Override
    public void onRefresh() {
        // The null check covers calls made after unbind has cleared the layout field.
        if (crrSwipeRefresh != null) {
            crrSwipeRefresh.setRefreshing(true);
        }
        mPresenter.request(type);
    }

    @Override
    public void onErrorHandlerView(boolean isOn) {
        if (crrSwipeRefresh != null) {
            crrSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void refreshView(List<RankVideoBean> list) {
        if (crrSwipeRefresh != null) {
            crrSwipeRefresh.setRefreshing(false);
        }
        adapter.setNewData(list);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.common_refresh_recyclerview;
    }
}
