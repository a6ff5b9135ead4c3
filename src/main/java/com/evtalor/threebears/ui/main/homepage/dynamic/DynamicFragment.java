/*
 * Shows a feed of videos, headed on refresh by a horizontal row of followed anchors.
 * DynamicPresenter supplies the data: initView makes the first request; swipe-to-refresh, the
 * network coming back and two EventBus strings restart at page 1; and reaching the end of the list
 * asks for the next page of 30. The presenter answers through refreshView, addMoreItems or
 * httpFailure, and each of these calls operatorStatusView to set the empty view, the no-login view
 * and the spinner. Taps open video playback, an anchor's zone, the subscribed-anchor list, login
 * or registration.
 */
package com.evtalor.threebears.ui.main.homepage.dynamic;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.DynamicFollowAnchorAdapter;
import com.evtalor.threebears.adapter.DynamicItemAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.model.entity.AnchorBean;
import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.model.request_entity.CommonReq;
import com.evtalor.threebears.ui.main.mine.subscribeanchorlist.SubscribeAnchorListActivity;
import com.evtalor.threebears.ui.main.shares_act.anchorzone.AnchorZoneActivity;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.evtalor.threebears.ui.main.user.login.LoginActivity;
import com.evtalor.threebears.ui.main.user.registerstep1.RegisterStep1Activity;
import com.evtalor.threebears.ui.mvp.MVPBaseFragment;
import com.evtalor.threebears.utils.FxLog;
import com.evtalor.threebears.utils.SPUtils;
import com.evtalor.threebears.utils.Verifier;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类功能：动态页面
 */

public class DynamicFragment extends MVPBaseFragment<DynamicContract.View, DynamicPresenter>
        implements DynamicContract.View, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "DynamicFragment";
    private DynamicItemAdapter dynamicItemAdapter;
    /**
     * The header views are created by initHeadView on the first refresh that brings anchors, so
     * they are null before that.
     */
    RecyclerView headRecyclerView;
    TextView tvCheckAllAnchor;
    private DynamicFollowAnchorAdapter dynamicFollowAnchorAdapter;
    /**
     * Page of the video list last requested; reset to 1 on refresh and raised before each
     * load-more request.
     */
    private int pageNumber = 1;
    View headView;
    @BindView(R.id.fd_recyclerView)
    RecyclerView fdRecyclerView;
    @BindView(R.id.fd_swipteRefreshLayout)
    SwipeRefreshLayout fdSwipeRefreshLayout;
    @BindView(R.id.fd_emptyView)
    View emptyView;
    @BindView(R.id.len_ll_noLogin)
    View noLoginView;
    @BindView(R.id.len_login)
    View lenLogin;
    @BindView(R.id.len_register)
    View lenRegister;


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_dynamic;
    }


    @Override
    protected void initBundleData() {
        dynamicItemAdapter = new DynamicItemAdapter();
        dynamicFollowAnchorAdapter = new DynamicFollowAnchorAdapter();
    }

    /**
     * Set on the first pause and never cleared, so a later initView for a recreated view skips the
     * initial request and the loading animation.
     */
    private boolean loadedData = false;

    @Override
    public void onPause() {
        super.onPause();
        //加载一次数据，往后不能再加载
        loadedData = true;
        FxLog.i(TAG, "onPause");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView registers again when the view is made again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        fdSwipeRefreshLayout.setOnRefreshListener(this);
        fdSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // 30 is the page size; addMoreItems keeps load-more on only when a page arrives with
        // exactly 30 items.
        dynamicItemAdapter.openLoadMore(30,true);
        fdRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getTBaseActivity()));
        fdRecyclerView.setHasFixedSize(false);
        fdRecyclerView.setAdapter(dynamicItemAdapter);
        dynamicItemAdapter.setOnLoadMoreListener(this);
        // Only a tap on the item's root layout opens playback; other child ids and null items are
        // ignored.
        dynamicItemAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            VideoListInfoBean videoListInfoBean = (VideoListInfoBean) adapter.getItem(position);
            if (videoListInfoBean == null)
                return;
            switch (view.getId()) {
                case R.id.idv_rootLayout:
                    VideoPlayActivity.jumpToVideoPlayActivity(getTBaseActivity(), videoListInfoBean.getId());
                    break;
            }
        });
        lenLogin.setOnClickListener(v -> jumpTo(LoginActivity.class));
        lenRegister.setOnClickListener(v -> RegisterStep1Activity.jumpToRegisterStep1(getTBaseActivity(), RegisterStep1Activity.TYPE_REGISTER));

        // Paired with the unregister in onDestroyView, because EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        if (!loadedData) {
            showLoadingAnim();
            pageNumber = 1;
            // The anchor request goes out only with page 1, so the header row is reloaded only on
            // a full refresh.
            mPresenter.requestData(new CommonReq(pageNumber), new CommonReq(1, 5));
        }
    }

    /**
     * Inflates the followed-anchor header, gives it a horizontal list backed by
     * dynamicFollowAnchorAdapter, and adds it to the feed adapter's header. refreshView calls this
     * only while the header layout is missing or empty, so the header is never added twice.
     */
    private void initHeadView() {
        headView = LayoutInflater.from(getTBaseActivity()).inflate(R.layout.item_dynamic_head_follow_anchor, null);
        headRecyclerView = headView.findViewById(R.id.idhfa_recyclerView);
        tvCheckAllAnchor = headView.findViewById(R.id.fdhfa_allAnchor);
        headRecyclerView.setHasFixedSize(false);
        LinearLayoutManager manager = new LinearLayoutManager(getTBaseActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headRecyclerView.setLayoutManager(manager);
        headRecyclerView.setAdapter(dynamicFollowAnchorAdapter);
        if (headView != null) {
            dynamicItemAdapter.addHeaderView(headView);
        }
        // A tap on any child of an anchor item opens that anchor's zone by id; null items are
        // ignored.
        dynamicFollowAnchorAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            AnchorBean anchorBean = (AnchorBean) adapter.getItem(position);
            if (anchorBean == null)
                return;
            AnchorZoneActivity.jumpToAnchorZoneActivity(getTBaseActivity(), anchorBean.getId());
        });
        tvCheckAllAnchor.setOnClickListener(v -> jumpTo(SubscribeAnchorListActivity.class));
    }

    @Override
    public void refreshView(List<VideoListInfoBean> videoListInfoBeen, List<AnchorBean> anchors) {
        hidLoadingAnim();
        operatorStatusView(false, false);
        // Anchors that fail Verifier.isNotNUll leave the header as it was, whether shown or
        // hidden.
        if (Verifier.isNotNUll(anchors)) {
            // An existing header may have been made INVISIBLE by a forced clear, so it is shown
            // again instead of being added a second time.
            if (dynamicItemAdapter.getHeaderLayout() == null || dynamicItemAdapter.getHeaderLayout().getChildCount() == 0) {
                initHeadView();
            } else {
                headView.setVisibility(View.VISIBLE);
            }
            dynamicFollowAnchorAdapter.setNewData(anchors);
        }
        getTBaseActivity().hideMessageBar();
        // Replaces the whole video list with page 1.
        dynamicItemAdapter.setNewData(videoListInfoBeen);
    }

    @Override
    public void addMoreItems(List<VideoListInfoBean> videoListInfoBeen) {
        operatorStatusView(false, false);
        // The flag keeps load-more on only for a full page. For example, if page 2 returns 30
        // items the next scroll asks for page 3; if it returns 12, load-more stops.
        dynamicItemAdapter.notifyDataChangedAfterLoadMore(videoListInfoBeen,videoListInfoBeen.size()== 30);
    }

    @Override
    public void httpFailure(boolean forceClear) {
        hidLoadingAnim();
        // With forceClear false the current items stay, and only the spinner and the status views
        // update.
        operatorStatusView(forceClear, false);
    }

    @Override
    public void onNetworkOpen(boolean isWifi) {
        super.onNetworkOpen(isWifi);
        // The network coming back reloads page 1 of both lists.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Shows the spinner and hides the empty view before the request is sent.
        operatorStatusView(false, true);
        pageNumber = 1;
        mPresenter.requestData(new CommonReq(pageNumber), new CommonReq(1, 5));
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNumber rises before the request, so the first load-more after a refresh asks for
        // page 2. The null anchor request is never read, because the presenter uses it only for
        // page 1.
        pageNumber++;
        mPresenter.requestData(new CommonReq(pageNumber), null);
    }

    /**
     * forceClear empties both adapters, hides the header (INVISIBLE keeps its space) and shows the
     * empty view. isRefreshing drives the refresh spinner.
     */
    private void operatorStatusView(boolean forceClear, boolean isRefreshing) {
        FxLog.e(TAG, "empty =" + forceClear + " refresh = " + isRefreshing);
        if (forceClear) {
            if (dynamicItemAdapter.getData() != null) {
                dynamicItemAdapter.getData().clear();
                dynamicItemAdapter.notifyDataSetChanged();
            }
            if (headView != null) {
                headView.setVisibility(View.INVISIBLE);
            }
            if (dynamicFollowAnchorAdapter.getData() != null) {
                dynamicFollowAnchorAdapter.getData().clear();
                dynamicFollowAnchorAdapter.notifyDataSetChanged();
            }
        }
        emptyView.setVisibility(forceClear ? View.VISIBLE : View.GONE);

        // The no-login view is shown whenever the stored login_in_45 flag is false, whatever
        // forceClear is.
        noLoginView.setVisibility(SPUtils.getBoolean(getTBaseActivity(), "login_in_45") ? View.GONE : View.VISIBLE);
        // The spinner call is skipped when the refresh layout field is null.
        if (fdSwipeRefreshLayout != null)
            fdSwipeRefreshLayout.setRefreshing(isRefreshing);
    }


    /**
     * Runs on the main thread for every String posted to the default EventBus; strings other than
     * the two below are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserDataUpdate(String event) {
        FxLog.i(TAG, "onUserDataUpdate event " + event);
        if ("event_refresh_local_user_data".equals(event)) {
            onRefresh();
        } else if ("event_scroll_to_top".equals(event)) {
            // Scroll-to-top and refresh happen only when the feed has items; on an empty feed this
            // event does nothing.
            if (dynamicItemAdapter.getData().size() > 0) {
                fdRecyclerView.scrollToPosition(0);
                pageNumber = 1;
                onRefresh();
            }
        }
    }
}
