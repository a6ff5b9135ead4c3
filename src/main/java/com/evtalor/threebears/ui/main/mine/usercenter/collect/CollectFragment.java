/*
 * Shows a user's videos in a pull-to-refresh RecyclerView that loads more pages as it scrolls,
 * fetching each page through CollectPresenter. initBundleData reads the UserBean and builds the
 * adapter, and initView needs that adapter: it wires the listeners, then calls onRefresh to load
 * page 1. pageNum is the shared state. onRefresh sets it to 1, onLoadMoreRequested raises it,
 * handlerHttpError steps a failed later page back, and refreshView uses it to choose between
 * replacing and appending. A string posted on EventBus can clear the list; the fragment registers
 * in initView and unregisters in onDestroy.
 */
package com.evtalor.threebears.ui.main.mine.usercenter.collect;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.FavoriteAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.model.entity.UserBean;
import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.ui.main.mine.mine_favorite.Mine_favoriteActivity;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectFragment extends MVPBaseFragment<CollectContract.View, CollectPresenter> implements CollectContract.View, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * receiverEvent compares incoming strings to this one with equals; a match empties the list
     * locally without a new request.
     */
    public static final String EVENT_DELETE_ALL_FAVORITE_SUCCESS = "event_delete_all_favorite_success";
    @BindView(R.id.crr_recyclerView)
    RecyclerView crrRecyclerView;
    @BindView(R.id.crr_swipeRefresh)
    SwipeRefreshLayout crrSwipeRefresh;
    @BindView(R.id.len_rootLayout)
    View emptyView;
    private FavoriteAdapter adapter;
    private UserBean userBean;
    /**
     * Page last requested: 1 makes the next result replace the list, and any higher value makes it
     * append.
     */
    private int pageNum = 1;

    /**
     * Stores the UserBean as a Parcelable under "userBean", the same key initBundleData reads
     * back.
     */
    public static CollectFragment newInstance(UserBean userBean) {
        CollectFragment collectFragment = new CollectFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("userBean", userBean);

        collectFragment.setArguments(bundle);
        return collectFragment;
    }

    @Override
    protected void initBundleData() {
        if (getArguments() != null) {
            userBean = getArguments().getParcelable("userBean");
        }
        // The adapter is built here even when there are no arguments, so initView can always
        // configure it.
        adapter = new FavoriteAdapter();
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy, so receiverEvent gets events only between the
        // two calls.
        EventBus.getDefault().register(this);
        crrSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        crrSwipeRefresh.setOnRefreshListener(this);
        crrRecyclerView.setHasFixedSize(false);
        crrRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getTBaseActivity()));
        // Page size 30 matches the check in refreshView: a later page of exactly 30 items keeps
        // load-more on, and anything shorter ends it.
        adapter.openLoadMore(30, true);
        adapter.setOnLoadMoreListener(this);
        crrRecyclerView.setAdapter(adapter);
        // Only taps on idv_rootLayout react, opening the player with the item's id; a null item at
        // the position is ignored.
        adapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            VideoListInfoBean videoListInfoBean = (VideoListInfoBean) adapter.getItem(position);
            if (videoListInfoBean == null) return;
            switch (view.getId()) {
                case R.id.idv_rootLayout:
                    VideoPlayActivity.jumpToVideoPlayActivity(getTBaseActivity(), videoListInfoBean.getId());
                    break;
            }
        });
        // Loads page 1 as soon as the views are set up, through the same path as pull-to-refresh.
        onRefresh();

    }

    @Override
    public int getLayoutRes() {
        return R.layout.common_refresh_recyclerview;
    }

    /**
     * Posts EVENT_ONDATA_NOT_NONE on every successful page, even an empty one, and stops the
     * refresh spinner before showing the data.
     */
    @Override
    public void refreshView(List<VideoListInfoBean> list) {
        EventBus.getDefault().post(Mine_favoriteActivity.EVENT_ONDATA_NOT_NONE);
        if (crrSwipeRefresh != null) {
            crrSwipeRefresh.setRefreshing(false);
        }
        // For example, with pageNum 3 and 12 items, the items are appended and load-more turns off
        // because 12 is not 30.
        if (pageNum == 1) {
            adapter.setNewData(list);
        } else {
            adapter.notifyDataChangedAfterLoadMore(list, list.size() == 30);
        }
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        mPresenter.request(pageNum, userBean.getUid());
    }

    /**
     * Stops any refresh spinner so both loads don't show at once; after page 2 has loaded, this
     * asks for page 3.
     */
    @Override
    public void onLoadMoreRequested() {
        if (crrSwipeRefresh != null) {
            crrSwipeRefresh.setRefreshing(false);
        }
        ++pageNum;
        mPresenter.request(pageNum, userBean.getUid());
    }

    @Override
    public void handlerHttpError(int errorNo, String strMsg) {
        super.handlerHttpError(errorNo, strMsg);
        // Only a failed request gets here: a failed later page is asked for again on the next load-more.
        if (pageNum > 1) pageNum--;
    }

    /**
     * isClear shows the empty view when true and hides it otherwise; CollectPresenter passes false
     * on every success.
     */
    @Override
    public void onErrorHandlerView(boolean isClear) {
        crrSwipeRefresh.setRefreshing(false);
        emptyView.setVisibility(isClear ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(String event) {
        if (EVENT_DELETE_ALL_FAVORITE_SUCCESS.equals(event)) {
            // Empties the adapter's own list in place and redraws it; pageNum is left as it was.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, undoing the register call made in initView.
        EventBus.getDefault().unregister(this);
    }
}
