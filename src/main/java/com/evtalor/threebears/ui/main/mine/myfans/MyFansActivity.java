/*
 * Shows a paged, pull-to-refresh list of a user's fans, where the user's uid comes from the "uid"
 * extra that jumpToMyFansActivity puts on the intent. initIntentData picks adapter mode 0 when
 * that uid equals the logged-in uid, otherwise 1. initView wires the refresh layout, load-more and
 * row-child clicks, then requests page 1. pageNum is shared state: onRefresh resets it to 1 and
 * onLoadMoreRequested increments it, while refreshView reads it to choose between replacing and
 * appending rows. A tap on a row's shield status asks the presenter to flip it, and
 * onResetShieldStatus redraws that row once the server accepts.
 */
package com.evtalor.threebears.ui.main.mine.myfans;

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
import com.evtalor.threebears.adapter.FansAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.model.entity.FansBean;
import com.evtalor.threebears.ui.main.mine.usercenter.UserCenterActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;
import com.evtalor.threebears.utils.UserDataUtils;

import java.util.List;

/**
 * Description :我的粉丝
 */
public class MyFansActivity extends MVPBaseActivity<MyFansContract.View, MyFansPresenter>
        implements MyFansContract.View, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.crr_recyclerView)
    RecyclerView crrRecyclerView;
    @BindView(R.id.crr_swipeRefresh)
    SwipeRefreshLayout crrSwipeRefresh;
    @BindView(R.id.len_rootLayout)
    LinearLayout lenRootLayout;

    private FansAdapter fansAdapter;
    private String userUId;
    private String currentUserUid;
    /**
     * Last page requested, counting from 1; it must be set before each request, because
     * refreshView only learns which page arrived by reading it.
     */
    private int pageNum = 1;


    @Override
    protected void initIntentData() {
        if (getIntent() != null) {
            userUId = getIntent().getStringExtra("uid");
        }
        currentUserUid = UserDataUtils.getUserUid();
        // Mode 0 when the list being viewed is the logged-in user's own fans, 1 for anyone else's.
        fansAdapter = new FansAdapter(userUId.equals(currentUserUid) ? 0 : 1);
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.common_refresh_recyclerview);
        setNormalTitleBar(true, "粉丝");
    }

    @Override
    protected void initView() {
        crrSwipeRefresh.setColorSchemeColors(findColorInt(R.color.colorPrimary));
        crrSwipeRefresh.setOnRefreshListener(this);
        crrRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        crrRecyclerView.setHasFixedSize(false);
        // Page size 30 here must match the size check in refreshView, which decides whether more
        // pages remain.
        fansAdapter.openLoadMore(30, true);
        fansAdapter.setOnLoadMoreListener(this);
        crrRecyclerView.setAdapter(fansAdapter);
        // Fires for taps on child views inside a row; the view id picks the action and the
        // position picks the FansBean.
        fansAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            FansBean fansBean = adapter.getItem(position);
            if (fansBean != null) {
                switch (view.getId()) {
                    case R.id.if_tv_name:
                        //粉丝详情
                        UserCenterActivity.jumpTpUserCenterActivity(this, fansBean.getUid());

                        break;
                    case R.id.if_tv_shieldStatus:
                        //设置查看用户的屏蔽状态
                        mPresenter.reSetShieldStatus(fansBean.getUid(),
                                "0".endsWith(fansBean.getIs_block()) ? "1" : "0",
                                position);
                        break;

                    default:
                        break;

                }
            }

        });
        // The first load runs only after the adapter is attached, so the first refreshView always
        // has an adapter to fill.
        mPresenter.requestFans(pageNum, userUId);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        mPresenter.requestFans(pageNum, userUId);
    }

    @Override
    public void onLoadMoreRequested() {
        pageNum++;
        mPresenter.requestFans(pageNum, userUId);
    }

    @Override
    public void refreshView(List<FansBean> fansBeanList) {
        // Page 1 replaces all rows, which covers both the first load and pull-to-refresh; later
        // pages append. For example, page 2 with 30 items keeps load-more on, while page 3 with 12
        // items turns it off.
        if (pageNum == 1) {
            fansAdapter.setNewData(fansBeanList);
        } else {
            fansAdapter.notifyDataChangedAfterLoadMore(fansBeanList, fansBeanList.size() == 30);
        }

    }

    @Override
    public void onResetShieldStatus(int position, String status) {
        // Changes the block flag on the existing item in place and redraws only that row.
        fansAdapter.getItem(position).setIs_block(status);
        fansAdapter.notifyItemChanged(position);
    }

    @Override
    public void onErrorHandlerView(boolean isNetError) {
        super.onErrorHandlerView(isNetError);
        // The presenter also calls this with false on every successful page, so this is where the
        // refresh spinner stops after a load, and the error layout is hidden again.
        lenRootLayout.setVisibility(isNetError ? View.VISIBLE : View.GONE);
        crrSwipeRefresh.setRefreshing(false);
    }

    /**
     * 跳转到我的粉丝页面
     *
     * @param context 上下文对象
     * @param uid     要查询粉丝的uid
     */
    public static void jumpToMyFansActivity(Context context, String uid) {
        Intent intent = new Intent(context, MyFansActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

}
