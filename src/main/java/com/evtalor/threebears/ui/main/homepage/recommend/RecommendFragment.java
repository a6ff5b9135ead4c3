/*
 * Shows the paged recommendation list and runs one shared inline video player over it. Page
 * requests go to the presenter and come back through refreshData or addMoreData, and praise and
 * video id lookups make the same round trip. When scrolling stops with Wi-Fi autoplay on, the
 * player is moved into the first fully visible video row and that row's id is sent for lookup. The
 * id that comes back is played only while canPlayVideo is still true. Scrolling, refresh, pause
 * and a release event queue delayed handler messages whose what is the last player position, and
 * handling one covers that row with its hood and pauses the player.
 */
package com.evtalor.threebears.ui.main.homepage.recommend;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.RecommentAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.model.entity.RecommendListBean;
import com.evtalor.threebears.ui.main.shares_act.allhotcomment.AllHotCommentActivity;
import com.evtalor.threebears.ui.main.shares_act.newsinfo.NewsInfoActivity;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseFragment;
import com.evtalor.threebears.utils.FxLog;
import com.evtalor.threebears.utils.PhoneUtils;
import com.evtalor.threebears.utils.SPUtils;
import com.evtalor.threebears.utils.Verifier;
import com.youku.cloud.player.VideoDefinition;
import com.youku.cloud.player.YoukuPlayerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐首页
 */

public class RecommendFragment extends MVPBaseFragment<RecommendContract.View, RecommendPresenter> implements RecommendContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.fr_recyclerView)
    RecyclerView frRecyclerView;
    @BindView(R.id.fr_emptyView)
    LinearLayout fdEmptyView;
    @BindView(R.id.fr_swipteRefreshLayout)
    SwipeRefreshLayout frSwipteRefreshLayout;
    private RecommentAdapter recommendAdapter;
    /**
     * String event that makes receiveEvent queue a release of the last player row.
     */
    public static final String EVENT_RELEASE_PLAY = "event_release_play";
    // 默认的页码
    int pageNumber = 1;

    private static final String TAG = "RecommendFragment";

    /**
     * Set in onPause, so a later initView skips the loading animation and the first page request.
     */
    private boolean loadedData = false;

    /**
     * The fl_player_root of the row that holds the shared player, or null when no row holds it;
     * releasePlayer and addPlayerIntoItemView set it back to null after removing the player.
     */
    private FrameLayout playerContainerLayout;

    // 过渡状态: 为true时才播放解析成功的视频
    private boolean canPlayVideo = false;

    // 最后一次可见的位置.
    private int lastTimeVisibleItemPosition = -100;

    /**
     * Carries delayed release requests whose what is a list position; addPlayerIntoItemView drops
     * all pending ones when it places the player.
     */
    private MyHandler myHandler;

    private YoukuPlayerView youkuPlayerView;

    /**
     * Set when scrolling stops and moved forward by addPlayerIntoItemView when a row sits too far
     * above the window; the local of the same name in onScrolled shadows it.
     */
    private int firstVisibleItemPosition = 0;

    @BindView(R.id.ll_iv_img)
    ImageView llIvImg;

    /**
     * Buffer reused by getLocationInWindow; index 1 holds the y coordinate.
     */
    private int[] viewLocation = new int[2];
    //WIFI下视频自动播放开关,拿本地的开关记录是否自动播放
    private boolean wifiAutoPlay = false;


    @Override
    protected void initBundleData() {
        recommendAdapter = new RecommentAdapter();
        myHandler = new RecommendFragment.MyHandler();

        // Off Wi-Fi the stored switch is not read, so autoplay stays off until
        // onPlayerSettingChanged reports Wi-Fi with autoplay on.
        if (PhoneUtils.isWifiConnected(getTBaseActivity())) {
            wifiAutoPlay = SPUtils.getWifAutoPlay(getContext());
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_recommend;
    }


    // WIFI 下切换是否自动播放视频
    @Override
    public void onPlayerSettingChanged(boolean isWifi, boolean canUseMobileNet, boolean autoPlay) {
        super.onPlayerSettingChanged(isWifi, canUseMobileNet, autoPlay);

        FxLog.i(TAG, "isWifi %s  , canUseMobileNet %s , wifiAutoPlay %s", isWifi, canUseMobileNet, autoPlay);

        // 收到回调先把 自动播放 WIFI 下的变量赋值
        wifiAutoPlay = isWifi && autoPlay;

    }

    @Override
    public void initView() {
        // A single player view is shared by all video rows; addPlayerIntoItemView moves it into
        // whichever row should play.
        youkuPlayerView = new YoukuPlayerView(getTBaseActivity());

        youkuPlayerView.setPreferVideoDefinition(VideoDefinition.VIDEO_HD2);
        youkuPlayerView.setShowBackBtn(false);
        youkuPlayerView.setShowFullBtn(false);
        youkuPlayerView.setShowVideoQualityBtn(false);
        youkuPlayerView.hideControllerView();

        frSwipteRefreshLayout.setColorSchemeColors(getTBaseActivity().getResources().getColor(R.color.colorPrimary));
        frSwipteRefreshLayout.setOnRefreshListener(this);
        frRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getTBaseActivity()));


        frRecyclerView.setAdapter(recommendAdapter);
        // The page size 30 matches the list.size() == 30 test in addMoreData, which decides
        // whether more pages are expected.
        recommendAdapter.openLoadMore(30, true);
        recommendAdapter.setOnLoadMoreListener(this);
        // Praise icons of both row layouts send a praise with the row position, so the success
        // callback can find that row's holder; other child views open the screen for the row's
        // type.
        recommendAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            RecommendListBean recommendListBean = (RecommendListBean) adapter.getItem(position);
            if (view.getId() == R.id.iv_iv_praise
                    || view.getId() == R.id.iit_iv_praise) {
                mPresenter.praiseRecomment(recommendListBean.getInfo().getId(), recommendListBean.getRecord_type(), position);

            } else if (view.getId() == R.id.ihcw_tv_moreHotComment) {
                jumpTo(AllHotCommentActivity.class);
            } else {
                // Rows of any other item type do nothing on click.
                switch (recommendListBean.getItemType()) {
                    case RecommentAdapter.TYPE_IMGE_TXT:
                        NewsInfoActivity.jumpToNewsInfoActivity(getTBaseActivity(), recommendListBean.getInfo().getId());
                        break;
                    case RecommentAdapter.TYPE_VIDEO:
                        // 跳转前先把播放器从条目中移除并释放
                        if (null != playerContainerLayout) {
                            playerContainerLayout.removeView(youkuPlayerView);
                            youkuPlayerView.release();
                        }

                        VideoPlayActivity.jumpToVideoPlayActivity(getTBaseActivity(), recommendListBean.getInfo().getId());
                        break;


                }
            }
        });

        // onScrolled queues releases while the list moves and onScrollStateChanged places the
        // player once it settles; placing it drops the queued releases, so they take effect only
        // when the player is not placed.
        frRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_IDLE != newState) return;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {

                    LinearLayoutManager manager = ((LinearLayoutManager) layoutManager);

                    // Falls back to the first partly visible row when none fits fully, for example
                    // when a row taller than the list makes the first call return -1.
                    firstVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition();
                    if (firstVisibleItemPosition == -1) {
                        firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                    }

                    FxLog.i(TAG, "onScrollStateChanged firstVisibleItemPosition = %s   lastTimeVisibleItemPosition =%s ", firstVisibleItemPosition, lastTimeVisibleItemPosition);
                    // Settling on the row that was last given the player skips placing it again.
                    if (firstVisibleItemPosition == lastTimeVisibleItemPosition) return;

                    // Only with Wi-Fi autoplay on is the player placed; otherwise the releases
                    // queued during the scroll run.
                    if (wifiAutoPlay) {
                        addPlayerIntoItemView();
                    }
                }

            }


            // 滚动时若第一个完全可见的位置变了,延时释放上一次播放位置的播放器
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();

                    FxLog.i(TAG, "onScrolled firstVisibleItemPosition = %s   lastTimeVisibleItemPosition =%s ", firstVisibleItemPosition, lastTimeVisibleItemPosition);
                    // Can queue one release per scroll frame; -1 is skipped so a frame with no
                    // fully visible row does not release. addPlayerIntoItemView drops the pending
                    // releases when it moves the player to a video row.
                    if (lastTimeVisibleItemPosition != firstVisibleItemPosition && firstVisibleItemPosition != -1) {
                        myHandler.sendEmptyMessageDelayed(lastTimeVisibleItemPosition, 500);
                    }
                }
            }
        });


        // Hot comment wall entries of type "4" open the video screen and type "5" the news screen,
        // both with link_id; any other type is ignored.
        recommendAdapter.setOnHotCommentWallClickListener(hotCommentWalListBean -> {
            if (Verifier.A_Equals_B(hotCommentWalListBean.getType(), "4")) {
                VideoPlayActivity.jumpToVideoPlayActivity(getTBaseActivity(), hotCommentWalListBean.getLink_id());
            } else if (Verifier.A_Equals_B(hotCommentWalListBean.getType(), "5")) {
                NewsInfoActivity.jumpToNewsInfoActivity(getTBaseActivity(), hotCommentWalListBean.getLink_id());
            }
        });

        // Registered on each view build and paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        if (!loadedData) {
            showLoadingAnim();
            mPresenter.requestRecommendList(pageNumber);
        }
    }

    @Override
    public void onNetworkOpen(boolean isWifi) {
        super.onNetworkOpen(isWifi);
        // Reconnecting reloads page 1, which also queues a release of the player.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes later load-more requests continue from page 2.
        pageNumber = 1;
        mPresenter.requestRecommendList(pageNumber);

        // Queues a release of the last player row after 500 ms, the same delay that scrolling
        // uses.
        myHandler.sendEmptyMessageDelayed(lastTimeVisibleItemPosition, 500);

    }

    @Override
    public void onLoadMoreRequested() {
        // Increments before requesting; for example, after page 1 the first load more asks for
        // page 2.
        pageNumber++;
        mPresenter.requestRecommendList(pageNumber);
    }


    //刷新时提示更新了多少条推荐,提示数量为列表长度减3
    @Override
    public void refreshData(List<RecommendListBean> list) {
        hidLoadingAnim();
        // The reminder shows the size minus 3, so 12 items report 9 and 3 items report 0; below 3
        // items no reminder is shown.
        if (list.size() >= 3) {
            showReminder(String.format("本次更新了%s条推荐", (list.size() - 3)));
        }
        operatorStatusView(false, false);
        // Holders are looked up by position, so the map is cleared before new data changes what
        // each position holds.
        recommendAdapter.getViewHolderMap().clear();
        recommendAdapter.setNewData(list);


    }

    @Override
    public void onErrorHandlerView(boolean isEmpty) {
        hidLoadingAnim();
        operatorStatusView(isEmpty, false);
    }

    @Override
    public void addMoreData(List<RecommendListBean> list) {
        operatorStatusView(false, false);
        // A full page of 30 passes true; a shorter page, for example 18 items, passes false to the
        // adapter.
        recommendAdapter.notifyDataChangedAfterLoadMore(list, list.size() == 30);
    }

    /**
     * @param isEmpty      是否展示空布局
     * @param isRefreshing 是否圆圈运行状态
     *                     动态设定
     */
    private void operatorStatusView(boolean isEmpty, boolean isRefreshing) {
        FxLog.e(TAG, "empty =" + isEmpty + " refresh = " + isRefreshing);
        int emptyViewVisible = isEmpty ? View.VISIBLE : View.GONE;

        // The empty state also clears the adapter's rows and redraws the list.
        if (isEmpty && null != recommendAdapter.getData()) {
            recommendAdapter.getData().clear();
            recommendAdapter.notifyDataSetChanged();
        }
        fdEmptyView.setVisibility(emptyViewVisible);
        // Every caller here passes isRefreshing as false, so this stops the refresh spinner.
        if (null != frSwipteRefreshLayout)
            frSwipteRefreshLayout.setRefreshing(isRefreshing);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String msg) {
        FxLog.i(TAG, "receiveEvent event " + msg);

//      全局监听数据更新重新刷新
        if ("event_refresh_local_user_data".equals(msg)) {
            onRefresh();
        }
//         点击最上面一个 Tab 列表回到顶部
        else if ("event_scroll_to_top".equals(msg)) {
            // On an empty list the tab tap does nothing; otherwise it scrolls to the top and
            // reloads page 1.
            if (recommendAdapter.getData().size() > 0) {
                frRecyclerView.scrollToPosition(0);
                pageNumber = 1;
                onRefresh();
            }

        }

//        需要释放播放时,延时释放最后一次播放位置的播放器
        else if (EVENT_RELEASE_PLAY.equals(msg)) {
            if (lastTimeVisibleItemPosition != -100) {
                myHandler.sendEmptyMessageDelayed(lastTimeVisibleItemPosition, 500);
            }
        }
    }


    @Override
    public void onVidAnalysisSuccess(String vid) {
        // A reply that arrives after releasePlayer cleared canPlayVideo, or after the player left
        // its row, is dropped.
        if (canPlayVideo && null != youkuPlayerView.getParent()) {
            youkuPlayerView.playYoukuVideo(vid);
        }
    }


    // 点赞成功
    @Override
    public void onPraiseRecommentSuccess(int position) {
        BaseViewHolder baseViewHolder = recommendAdapter.getViewHolderMap().get(position);
        ImageView iv_praise_icon = null;
        TextView tv_praiseNum = null;


        // No holder at the position (its row was scrolled away and the holder reused, or the list
        // refreshed): nothing is changed.
        if (null != baseViewHolder && baseViewHolder.getItemViewType() == RecommentAdapter.TYPE_IMGE_TXT) {
            iv_praise_icon = baseViewHolder.getView(R.id.iit_iv_praise);
            tv_praiseNum = baseViewHolder.getView(R.id.iit_tv_praiseNum);
        } else if (null != baseViewHolder && baseViewHolder.getItemViewType() == RecommentAdapter.TYPE_VIDEO) {
            iv_praise_icon = baseViewHolder.getView(R.id.iv_iv_praise);
            tv_praiseNum = baseViewHolder.getView(R.id.iv_tv_praiseNum);
        }

        // The item is read by position to update its like fields together with the holder's views.
        RecommendListBean recommendListBean = (RecommendListBean) recommendAdapter.getItem(position);
        if (iv_praise_icon != null) {
            iv_praise_icon.setImageResource(R.mipmap.icon_praise_accent);
            // Disabled so the icon stops taking clicks.
            iv_praise_icon.setEnabled(false);
            // Counts that contain 万 are abbreviated and left unchanged; otherwise the count is
            // parsed and raised by one, for example "41" becomes "42", and like_status is set to
            // "1" along with it.
            if (!recommendListBean.getInfo().getLike_num().contains("万")) {
                recommendListBean.getInfo().setLike_status("1");
                String likeNum = "" + (Integer.valueOf(recommendListBean.getInfo().getLike_num()) + 1);
                recommendListBean.getInfo().setLike_num(likeNum);
                tv_praiseNum.setText(likeNum);
            }
            tv_praiseNum.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

    }



    @Override
    public void onPraiseRecommentFailed(int position) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView registers again when the view is made again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        youkuPlayerView.onDestroy();
        // Drops every pending release before the handler reference is cleared.
        myHandler.removeCallbacksAndMessages(null);
        myHandler = null;
    }


    @Override
    public void onPause() {
        super.onPause();
        FxLog.i(TAG, "onPause");
        // Marks the data as loaded and releases the player after 200 ms, sooner than the 500 ms
        // used while scrolling.
        loadedData = true;
        myHandler.sendEmptyMessageDelayed(lastTimeVisibleItemPosition, 200);
    }

    @Override
    public void onResume() {
        super.onResume();
        FxLog.i(TAG, "onResume");
    }

    /**
     * 释放控件播放状态: 正在播放或等待解析时显示遮罩图层、从容器中移除播放器再暂停播放
     *
     * @param playerPosition 最后一次播放控件所在的列表位置
     */
    private void releasePlayer(int playerPosition) {
        FxLog.i(TAG, " releasePlayer playerPosition =%s ", playerPosition);
        // Nothing to do unless a video is playing or the player waits in a row for its address.
        if (youkuPlayerView.isPlaying() || canPlayVideo) {
            BaseViewHolder baseViewHolder = recommendAdapter.getViewHolderMap().get(playerPosition);
            // 显示遮罩图层
            if (null != baseViewHolder && baseViewHolder.getItemViewType() == RecommentAdapter.TYPE_VIDEO) {
                RecommendListBean recommendListBean = (RecommendListBean) recommendAdapter.getItem(playerPosition);
                recommendListBean.setShowHood(1);
                baseViewHolder.getView(R.id.iv_rl_hood).setVisibility(View.VISIBLE);
            }

            // 从容器中移除播放器
            if (null != playerContainerLayout) {
                // Its own row's hood too: a holder scrolled away and bound to another row since is
                // no longer found at playerPosition above.
                playerContainerLayout.findViewById(R.id.iv_rl_hood).setVisibility(View.VISIBLE);
                playerContainerLayout.removeView(youkuPlayerView);
                playerContainerLayout = null;
            }
            // 更改过渡参数
            canPlayVideo = false;

            if (null != youkuPlayerView) youkuPlayerView.pause();

        }
    }


    /**
     * 把播放器添加到第一个可见的视频条目上,并解析该视频。
     * 列表滑动停止时响应该方法。
     */
    private void addPlayerIntoItemView() {

        FxLog.i(TAG, " addPlayerIntoItemView playerPosition =%s ", firstVisibleItemPosition);
        // 列表上滑时 查找视野内 第一个完全可见的视频;
        if (firstVisibleItemPosition >= 0) {

            // Only video rows (102) get the player; at other rows the releases queued while
            // scrolling still stop it.
            if (recommendAdapter.getItemViewType(firstVisibleItemPosition) == RecommentAdapter.TYPE_VIDEO) {
                // The pending messages are releases queued by the scroll that just ended; dropping
                // them keeps the player from being released right after it is placed.
                myHandler.removeCallbacksAndMessages(null);
                canPlayVideo = true;
                lastTimeVisibleItemPosition = firstVisibleItemPosition;

                if (null != playerContainerLayout) {
                    // 更换播放位置前先释放播放器
                    youkuPlayerView.release();
                    playerContainerLayout.removeView(youkuPlayerView);
                    playerContainerLayout = null;
                }


                // When the row has no holder, nothing is placed, though canPlayVideo and
                // lastTimeVisibleItemPosition are already set.
                BaseViewHolder baseViewHolder = recommendAdapter.getViewHolderMap().get(lastTimeVisibleItemPosition);
                //添加图层到Item上
                if (baseViewHolder != null && baseViewHolder.getItemViewType() == RecommentAdapter.TYPE_VIDEO) {
                    // 修改数据源里面的标记
                    RecommendListBean recommendListBean = (RecommendListBean) recommendAdapter.getItem(lastTimeVisibleItemPosition);
                    recommendListBean.setShowHood(0);

                    playerContainerLayout = baseViewHolder.getView(R.id.fl_player_root);
                    View hoodview = baseViewHolder.getView(R.id.iv_rl_hood);

                    // The container's window y decides placement: top 0 gets the player, while top
                    // -100 is not above -43, so the next position is tried.
                    playerContainerLayout.getLocationInWindow(viewLocation);
                    int top = viewLocation[1];
                    FxLog.i(TAG, "top %s =", top);
                    if (top > -43) {
                        playerContainerLayout.addView(youkuPlayerView);
                        hoodview.setVisibility(View.INVISIBLE);
                        mPresenter.analysisVideo(recommendListBean.getInfo().getId());
                    }
                    // 条目超出屏幕顶部太多时,尝试下一个位置
                    else {
                        // The recursion stops at the first later row that is not a video, has no
                        // holder, or passes the top check.
                        firstVisibleItemPosition++;
                        addPlayerIntoItemView();
                    }


                }
                else {
                    FxLog.i(TAG, "null != itemView && null != itemView.getParent() && null != recyclerView.getChildViewHolder(itemView)");
                }
            }
        }
    }


    /**
     * Built without a looper argument, so it uses the looper of the thread that creates it in
     * initBundleData.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 到达指定位置释放播放资源
            releasePlayer(msg.what);

        }
    }

}
