/*
 * Lists the current user's watch-later albums and opens an album's video list on tap. initView
 * asks the presenter for the data using the uid read in initIntentData, and the presenter is asked
 * again whenever an EVENT_REFRESH_DATA string arrives on EventBus. EventBus registration happens
 * in initView and is undone in onDestroy, so events are handled only between the two calls.
 */
package com.evtalor.threebears.ui.main.mine.watchlater;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.WatchLaterAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.model.entity.UserBean;
import com.evtalor.threebears.model.entity.WatchLaterListBean;
import com.evtalor.threebears.ui.main.mine.watchlater.watchlatervideolist.WatchLaterVideoListActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;
import com.evtalor.threebears.utils.UserDataUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 待看专辑
 */
public class WatchLaterActivity extends MVPBaseActivity<WatchLaterContract.View, WatchLaterPresenter> implements WatchLaterContract.View {

    @BindView(R.id.cr_recyclerView)
    RecyclerView crRecyclerView;
    @BindView(R.id.len_rootLayout)
    View emptyView;

    private UserBean userBean;
    private WatchLaterAdapter watchLaterAdapter;

    @Override
    protected void initIntentData() {
        userBean = UserDataUtils.getUserBean();
        watchLaterAdapter = new WatchLaterAdapter();
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.common_recyclerview);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        setNormalTitleBar(true, "稍后再看");
        crRecyclerView.setHasFixedSize(false);
        crRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        watchLaterAdapter.openLoadMore(false);
        crRecyclerView.setAdapter(watchLaterAdapter);
        watchLaterAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            WatchLaterListBean item = (WatchLaterListBean) adapter.getItem(position);
            // Only clicks on the child view with id iw_rootLayout open the album; other child
            // clicks on the row are ignored.
            if (item != null && view.getId() == R.id.iw_rootLayout) {
                WatchLaterVideoListActivity.jumToWatchLaterVideoListActivity(this, item.getId(), item.getTitle());
            }
        });
        mPresenter.request(userBean.getUid());
    }

    @Override
    public void refresh(List<WatchLaterListBean> data) {
        watchLaterAdapter.setNewData(data);
    }

    /**
     * Any String posted on the default EventBus reaches receiveEvent, but only this exact value
     * triggers a reload.
     */
    public final static String EVENT_REFRESH_DATA = "event_refresh_data";

    /**
     * Runs on the main thread, so the reload request starts from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {
        if (EVENT_REFRESH_DATA.equals(event)) {
            mPresenter.request(userBean.getUid());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The empty view is shown when the flag is true. The presenter passes true only for the
     * NODATA_4000 failure code and passes false after a successful load.
     */
    @Override
    public void onErrorHandlerView(boolean isNetError) {
        emptyView.setVisibility(isNetError ? View.VISIBLE : View.GONE);
    }
}
