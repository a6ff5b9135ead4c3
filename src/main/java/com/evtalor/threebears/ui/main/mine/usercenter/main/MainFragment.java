/*
 * Shows a user's UserCenterDynamicBean entries in a pull-to-refresh RecyclerView that loads more
 * pages as it scrolls, fetching them through MainPresenter by uid. initBundleData reads uid, name
 * and image and builds the adapter from the name and image; initView then wires the listeners and
 * requests the current page. pageNum is shared state. onRefresh sets it to 1, onLoadMoreRequested
 * raises it, handlerHttpError steps a failed later page back, and refreshView replaces the list on
 * page 1 and appends otherwise. Tapping a child view of an item opens either the video player or
 * another user's center.
 */
package com.evtalor.threebears.ui.main.mine.usercenter.main;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.UserCenterMainAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.model.entity.UserCenterDynamicBean;
import com.evtalor.threebears.ui.main.mine.usercenter.UserCenterActivity;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseFragment;
import com.evtalor.threebears.utils.FxLog;

import java.util.List;

public class MainFragment extends MVPBaseFragment<MainContract.View, MainPresenter> implements
        MainContract.View, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    private static final String TAG = "MainFragment";
    @BindView(R.id.crr_recyclerView)
    RecyclerView fucmRecycleView;
    @BindView(R.id.crr_swipeRefresh)
    SwipeRefreshLayout fucmSwipeRefresh;
    @BindView(R.id.len_rootLayout)
    View emptyView;
    private UserCenterMainAdapter adapter;


    private String uId;
    private String userName;
    private String userImg;
    /**
     * Page last requested; it starts at 1, so the first request from initView is page 1.
     */
    private int pageNum = 1;

    /**
     * The three strings go into the arguments under "uId", "userName" and "userImg", the keys
     * initBundleData reads.
     */
    public static MainFragment newInstance(String uid, String userName, String userImg) {
        MainFragment mainFragment = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uId", uid);
        bundle.putString("userName", userName);
        bundle.putString("userImg", userImg);
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    protected void initBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            uId = bundle.getString("uId");
            userName = bundle.getString("userName");
            userImg = bundle.getString("userImg");
        }
        // The adapter needs the name and image, so they are read first; without arguments both
        // stay null.
        adapter = new UserCenterMainAdapter(userName, userImg);

    }

    @Override
    public void initView() {
        fucmSwipeRefresh.setOnRefreshListener(this);
        fucmSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Page size 30 matches the full-page check in refreshView.
        adapter.openLoadMore(30, true);
        adapter.setOnLoadMoreListener(this);
        fucmRecycleView.setHasFixedSize(true);
        fucmRecycleView.setLayoutManager(new CustomLinearLayoutManager(getTBaseActivity()));
        fucmRecycleView.setAdapter(adapter);
        // iumcolv_rootLayout plays join_info's id, iumcomv_rootLayout plays the id of join_info's
        // video, iumfs_rootLayout opens the user center for join_info's uid, and any other child
        // does nothing.
        adapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            UserCenterDynamicBean bean = (UserCenterDynamicBean) adapter.getItem(position);
            if (bean == null) return;
            FxLog.i(TAG, "setOnRecyclerViewItemChildClickListener %s = ", bean.getJoin_info().getUid());
            switch (view.getId()) {
                case R.id.iumcolv_rootLayout:
                    VideoPlayActivity.jumpToVideoPlayActivity(getTBaseActivity(),
                            bean.getJoin_info().getId());
                    break;
                case R.id.iumfs_rootLayout:
                    FxLog.i(TAG, "setOnRecyclerViewItemChildClickListener %s = ", bean.getJoin_info().getUid());
                    UserCenterActivity.jumpTpUserCenterActivity(getTBaseActivity(), bean.getJoin_info().getUid());
                    break;
                case R.id.iumcomv_rootLayout:
                    VideoPlayActivity.jumpToVideoPlayActivity(getTBaseActivity(), bean.getJoin_info().getVideo().getId());
                    break;


            }
        });

        // Unlike onRefresh, this does not reset pageNum; on a newly created fragment it is still
        // 1.
        mPresenter.request(pageNum, uId);
    }


    @Override
    public void onLoadMoreRequested() {
        // Stops the refresh spinner only if it is running, then requests the next page.
        if (fucmSwipeRefresh != null && fucmSwipeRefresh.isRefreshing()) {
            fucmSwipeRefresh.setRefreshing(false);
        }
        pageNum++;
        mPresenter.request(pageNum, uId);
    }


    @Override
    public void onRefresh() {
        pageNum = 1;
        mPresenter.request(pageNum, uId);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.common_refresh_recyclerview;
    }

    @Override
    public void refreshView(List<UserCenterDynamicBean> list) {
        if (fucmSwipeRefresh != null) {
            fucmSwipeRefresh.setRefreshing(false);
        }
        // Page 1 replaces the list. For example, page 2 with 30 entries is appended and keeps
        // load-more on, while 29 entries turn it off.
        if (pageNum == 1) {
            adapter.setNewData(list);
        } else {
            adapter.notifyDataChangedAfterLoadMore(list, list.size() == 30);
        }

    }


    @Override
    public void handlerHttpError(int errorNo, String strMsg) {
        super.handlerHttpError(errorNo, strMsg);
        // Only a failed request gets here: a failed later page is asked for again on the next load-more.
        if (pageNum > 1) pageNum--;
    }

    @Override
    public void onErrorHandlerView(boolean isClear) {
        fucmSwipeRefresh.setRefreshing(false);
        emptyView.setVisibility(isClear ? View.VISIBLE : View.GONE);
    }
}
