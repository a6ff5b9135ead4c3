/*
 * Shows every game from AllGameListPresenter in a three-column grid inside a swipe-to-refresh
 * layout, and reloads the whole list on each onResume and each pull. The presenter answers with
 * refreshView, which stops the spinner and replaces the adapter data, or with onErrorHandlerView,
 * which only stops the spinner so the old list stays. Tapping an item's root layout opens
 * GameLabelListActivity with that game's id and title.
 */
package com.evtalor.threebears.ui.main.dicovery.allgamelist;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.AllGameAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomGridLayoutManager;
import com.evtalor.threebears.model.entity.GameListBean;
import com.evtalor.threebears.ui.main.shares_act.gamelabel.GameLabelListActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;

import java.util.List;

/**
 * Desc: ${展示所有游戏的列表的Activity}<br/>
 */

public class AllGameListActivity extends MVPBaseActivity<AllGameListContract.View,
        AllGameListPresenter> implements AllGameListContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.crr_recyclerView)
    RecyclerView crrRecyclerView;
    @BindView(R.id.crr_swipeRefresh)
    SwipeRefreshLayout crrSwipeRefresh;

    private AllGameAdapter allGameAdapter;

    /**
     * Creates the adapter that initView attaches, with load-more switched off because the whole
     * list comes from one unpaged request.
     */
    @Override
    protected void initIntentData() {
        allGameAdapter = new AllGameAdapter();
        allGameAdapter.openLoadMore(false);
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.common_refresh_recyclerview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means that coming back to the screen always shows the spinner and fetches
        // a fresh list.
        onRefresh();
    }

    @Override
    protected void initView() {
        setNormalTitleBar(true, "所有游戏");
        crrSwipeRefresh.setOnRefreshListener(this);
        crrSwipeRefresh.setColorSchemeColors(findColorInt(R.color.colorPrimary));
        crrRecyclerView.setHasFixedSize(false);
        crrRecyclerView.setLayoutManager(new CustomGridLayoutManager(this, 3));
        crrRecyclerView.setAdapter(allGameAdapter);
        allGameAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            int viewID = view.getId();
            GameListBean gameListBean = (GameListBean) adapter.getItem(position);
            if (null != gameListBean) {
                // Only clicks on iag_rootLayout are handled; clicks on other child views fall
                // through and do nothing.
                switch (viewID) {
                    case R.id.iag_rootLayout:
                        GameLabelListActivity.jumpToGameVideoListActivity(this,
                                gameListBean.getId(), gameListBean.getTitle());
                        break;
                }
            }
        });
    }

    @Override
    public void refreshView(List<GameListBean> data) {
        operatorView(false);
        allGameAdapter.setNewData(data);
    }


    @Override
    public void onErrorHandlerView(boolean isOn) {
        // isOn is not used; any error just ends the refresh indicator.
        operatorView(false);
    }

    @Override
    public void onRefresh() {
        operatorView(true);
        mPresenter.request();
    }

    private void operatorView(boolean isRefresh) {
        // The bound field is null once the binding has been cleared, so a late network callback
        // does nothing here.
        if (null != crrSwipeRefresh) {
            crrSwipeRefresh.setRefreshing(isRefresh);
        }
    }
}
