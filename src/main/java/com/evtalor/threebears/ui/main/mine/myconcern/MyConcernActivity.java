/*
 * Shows a paged, pull-to-refresh list of the accounts followed by the uid passed in the launching
 * intent. The activity owns pageNum: refresh sets it to 1, load-more increments it, and each
 * change is followed by a presenter request. The presenter answers through refreshView or
 * onErrorHandlerView. Tapping an item's status toggles the follow through the presenter and
 * removes the row on success, while tapping a name opens that user's center.
 */
package com.evtalor.threebears.ui.main.mine.myconcern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.ConcernAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.model.entity.FansBean;
import com.evtalor.threebears.ui.main.mine.usercenter.UserCenterActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;
import com.evtalor.threebears.utils.UserDataUtils;

import java.util.List;

/**
 * 我的关注
 */

public class MyConcernActivity extends MVPBaseActivity<MyConcernContract.View, MyConcernPresenter> implements MyConcernContract.View,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.crr_recyclerView)
    RecyclerView crrRecyclerView;
    @BindView(R.id.crr_swipeRefresh)
    SwipeRefreshLayout crrSwipeRefresh;
    @BindView(R.id.len_rootLayout)
    LinearLayout lenRootLayout;
    private ConcernAdapter concernAdapter;
    /**
     * Page currently requested. A value of 1 makes refreshView replace the list, and higher values
     * make it append.
     */
    private int pageNum = 1;
    private String userUid;
    private String currentUid;

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.common_refresh_recyclerview);
        setNormalTitleBar(true, "关注");
    }

    @Override
    protected void initIntentData() {
        if (getIntent() != null) {
            userUid = getIntent().getStringExtra("uid");
        }
        currentUid = UserDataUtils.getUserUid();
        // The adapter gets mode 1 when the listed uid differs from the logged-in user's uid, and 0
        // when it is the user's own list.
        concernAdapter = new ConcernAdapter(!userUid.equals(currentUid) ? 1 : 0);
    }

    @Override
    protected void initView() {
        crrSwipeRefresh.setOnRefreshListener(this);
        crrSwipeRefresh.setColorSchemeColors(findColorInt(R.color.colorPrimary));
        crrRecyclerView.setHasFixedSize(false);
        crrRecyclerView.setLayoutManager(new CustomLinearLayoutManager(MyConcernActivity.this));
        // The page size of 30 here matches the full-page check in refreshView.
        concernAdapter.openLoadMore(30, true);
        concernAdapter.setOnLoadMoreListener(this);
        crrRecyclerView.setAdapter(concernAdapter);
        concernAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            FansBean itemBean = (FansBean) adapter.getItem(position);
            if (itemBean != null) {
                switch (view.getId()) {
                    case R.id.ic_tv_concernStatus:
                        // A status of "0" sends "1", and any other status sends "0". The position
                        // is passed along so the success callback can remove that row.
                        mPresenter.resetFollowStatus(itemBean.getUid(), itemBean.getFollow_status().equals("0") ?
                                "1" : "0", position);
                        break;
                    case R.id.ic_tv_name:
                        UserCenterActivity.jumpTpUserCenterActivity(this, itemBean.getUid());
                        break;
                }
            }
        });
        // Loads the first page once the views and adapter are ready.
        mPresenter.request(pageNum, userUid);
    }

    public static void jumpToMyConcernActivity(Context context, String uid) {
        Intent intent = new Intent(context, MyConcernActivity.class);
        // Uses the same "uid" key that initIntentData reads.
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    public void onErrorHandlerView(boolean isShow) {
        super.onErrorHandlerView(isShow);
        // The presenter calls this on success and on failure, so the refresh spinner stops either
        // way.
        crrSwipeRefresh.setRefreshing(false);
        // Shows the empty layout when isShow is true and removes it otherwise.
        lenRootLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        mPresenter.request(pageNum, userUid);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; for example, after page 1 the next load asks for page 2.
        pageNum++;
        mPresenter.request(pageNum, userUid);
    }

    @Override
    public void refreshView(List<FansBean> datas) {
        // Relies on pageNum having been set before the request that produced these rows.
        if (pageNum == 1) {
            concernAdapter.setNewData(datas);
        } else {
            // More loading stays open only when a full page came back. For example, 30 rows keep
            // it open, while 12 rows end it.
            concernAdapter.notifyDataChangedAfterLoadMore(datas, datas.size() == 30);
        }
    }

    @Override
    public void onResetFollowStatusSuccess(int position, String followStatus) {
        // The row is removed whichever way the status changed. An emptied list then shows the
        // empty layout.
        concernAdapter.remove(position);
        if (concernAdapter.getData().size() == 0) {
            onErrorHandlerView(true);
        }
    }
}
