/*
 * Plays one video in a Youku player above a list whose header shows the video's details and whose
 * rows are its comments. initIntentData reads the video id, builds the adapter and player menu,
 * and sets the network-play flags; initView then sets up the player and list and asks the
 * presenter to resolve the playable vid and to fetch the video info. The presenter answers through
 * the View callbacks: onVidAnalysisSuccess starts playback or asks about mobile data, and
 * refreshVideoInfo stores the info, redraws the header and requests comments, which arrive in
 * addMoreComment. After praise, comment, follow or favourite succeed, the stored videoPlayInfo is
 * changed locally and the header is drawn again from it. initIntentData must run before initView,
 * because adapter and playerMenuDialog are created there and used in initView.
 */
package com.evtalor.threebears.ui.main.shares_act.videoplay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.NewsCommentAdapter;
import com.evtalor.threebears.custom_view.comment_view.CommentDialog;
import com.evtalor.threebears.custom_view.player_menu_dailog.PlayerDialogBean;
import com.evtalor.threebears.custom_view.player_menu_dailog.PlayerDialogListener;
import com.evtalor.threebears.custom_view.player_menu_dailog.PlayerMenuDialog;
import com.evtalor.threebears.model.entity.CommentInfoBean;
import com.evtalor.threebears.model.entity.VideoPlayerPageInfo;
import com.evtalor.threebears.ui.main.mine.setting.SettingActivity;
import com.evtalor.threebears.ui.main.mine.usercenter.UserCenterActivity;
import com.evtalor.threebears.ui.main.shares_act.anchorzone.AnchorZoneActivity;
import com.evtalor.threebears.ui.main.shares_act.reply_frag.ReplyPageFragment;
import com.evtalor.threebears.ui.main.user.login.LoginActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;
import com.evtalor.threebears.utils.FxLog;
import com.evtalor.threebears.utils.PhoneUtils;
import com.evtalor.threebears.utils.SPUtils;
import com.evtalor.threebears.utils.Verifier;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;
import com.youku.cloud.module.PlayerErrorInfo;
import com.youku.cloud.player.PlayerListener;
import com.youku.cloud.player.VideoDefinition;
import com.youku.cloud.player.YoukuPlayerView;
import com.youku.cloud.player.YoukuUIListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoPlayActivity extends MVPBaseActivity<VideoPlayContract.View, VideoPlayPresenter> implements VideoPlayContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.avp_youkuPlayer)
    YoukuPlayerView youkuPlayer;
    @BindView(R.id.avp_statusBar)
    View statusBar;
    @BindView(R.id.avp_recyclerView)
    RecyclerView avpRecyclerView;
    @BindView(R.id.avp_tv_commentNum_bottom)
    TextView commentNum;
    @BindView(R.id.avp_swipeRefeshLayout)
    SwipeRefreshLayout avpSwipeRefeshLayout;
    @BindView(R.id.avp_ll_commentNumBar)
    View commentNumBar;
    @BindView(R.id.avp_menu)
    View avpMenu;
    @BindView(R.id.lcv_emoji)
    View emojiKeyBoard;
    @BindView(R.id.lcv_text)
    View txtKeyBoard;
    /**
     * Comment list; its first row is the header view added by refreHeadView, so comment data index
     * i is adapter row i + 1.
     */
    private NewsCommentAdapter adapter;
    /**
     * One-based comment page to request next; reset to 1 by pull refresh and login, and page 1
     * makes addMoreComment replace the list instead of appending.
     */
    private int pageNum = 1;
    private String videoId;
    /**
     * Null until the vid is resolved; onPlayerSettingChanged replays only once this is set.
     */
    private String playVid;
    /**
     * -101 means no comment praise has been tapped yet; the child click sets it to the tapped
     * position.
     */
    private int commentPraisePosition = -101;
    private PlayerMenuDialog playerMenuDialog;
    private MenuDialogListenre menuDialogListenre = null;
    private ReplyPageFragment replyPageFragment;
    /**
     * Running total of vertical scroll since the list was set up; compared against 590 to show or
     * hide the bottom comment bar.
     */
    private int scrollHeight = 0;
    /**
     * Keeps the alpha from being set again on every scroll event while the bar is already in the
     * wanted state.
     */
    private boolean commentBarAlreadyShow = false;
    /**
     * Together with isWifi decides playback: when both are false, onVidAnalysisSuccess asks
     * instead of playing.
     */
    private boolean mobileNetCanPlay = false;
    private boolean isWifi = false;
    /**
     * Created on the first tap on either input button, reused afterwards, and released in
     * onDestroy.
     */
    private CommentDialog dialog;

    /**
     * 接收传递参数
     */
    @Override
    protected void initIntentData() {

        // Without the extra, videoId stays null and is still passed to the presenter requests.
        if (getIntent() != null) {
            videoId = getIntent().getStringExtra("videoId");
        }
        adapter = new NewsCommentAdapter();
        menuDialogListenre = new MenuDialogListenre();
        playerMenuDialog = new PlayerMenuDialog(this, menuDialogListenre);
        playerMenuDialog.getDialogBean().setFxVid(videoId);
        playerMenuDialog.notfiyRefreshView();

        // Wi-Fi wins; on another connection playback needs both the stored mobile-play setting and
        // a live network. Example: no Wi-Fi and the setting off leaves both flags false, so the
        // prompt appears.
        if (PhoneUtils.isWifiConnected(this)) {
            isWifi = true;
        } else if (SPUtils.getMobileNetPlay(this) && PhoneUtils.isNetworkConnected(this)) {
            mobileNetCanPlay = true;
        }
    }


    /**
     * 监听播放设置变化
     */
    @Override
    public void onPlayerSettingChanged(boolean wifiPlay, boolean mobileNetPlay, boolean wifiAutoLoadImg) {
        super.onPlayerSettingChanged(wifiPlay, mobileNetPlay, wifiAutoLoadImg);
        // From here the flags follow the settings, not the current connection state measured in
        // initIntentData.
        isWifi = wifiPlay;///wifi是否自动去播放
        mobileNetCanPlay = mobileNetPlay;///移动网络是否自动去播放
        // Replays the resolved vid so a changed setting takes effect at once; before the vid is
        // resolved nothing happens.
        if (Verifier.isNotNUll(playVid))
            onVidAnalysisSuccess(playVid);
    }

    /***
     * 加载视图
     */
    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.act_video_play);
    }

    @Override
    public int getReminderTopMargin() {
        return getResources().getDimensionPixelOffset(R.dimen.tbase_stuatusBar_height);
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; receiver() handles the login event.
        EventBus.getDefault().register(this);//注册eventbus
        hiddenTitleBar();
        youkuPlayer.attachActivity(this);
        // 设置优酷视频播放清晰度优先的类型
        youkuPlayer.setPreferVideoDefinition(VideoDefinition.VIDEO_HD3);
        youkuPlayer.setShowBackBtn(true);
        youkuPlayer.setPlayerListener(new MyPlayerListener());
        youkuPlayer.setShowFullBtn(true);
        youkuPlayer.setShowVideoQualityBtn(false);
        // Routes the player's own back and full-screen buttons to this activity, so back also
        // leaves full screen first.
        youkuPlayer.setUIListener(new YoukuUIListener() {
            @Override
            public void onBackBtnClick() {//竖屏返回键回调
                onBackPressed();
            }

            @Override
            public void onFullBtnClick() {//横屏键回调
                if (youkuPlayer.isFullScreen()) {
                    youkuPlayer.goSmallScreen();
                } else {
                    youkuPlayer.goFullScreen();
                }
            }
        });
        avpSwipeRefeshLayout.setOnRefreshListener(this);
        avpSwipeRefeshLayout.setColorSchemeColors(findColorInt(R.color.colorPrimary));
        // The page size of 30 here matches the size check in addMoreComment that decides whether
        // more pages may exist.
        adapter.openLoadMore(30, true);
        adapter.setOnLoadMoreListener(this);
        avpRecyclerView.setHasFixedSize(false);
        avpRecyclerView.setLayoutManager(new LinearLayoutManager(VideoPlayActivity.this));
        avpRecyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            CommentInfoBean itemBean = (CommentInfoBean) adapter.getItem(position);
            if (itemBean != null) {
                switch (view.getId()) {
                    case R.id.ic_iv_praiseStatus://点赞
                        // Recorded so the success callback knows a comment praise is under way and
                        // redraws that row.
                        commentPraisePosition = position;
                        mPresenter.praiseVideoComment(itemBean.getId());
                        break;
                    case R.id.ic_tv_userName:
                    case R.id.ic_iv_userIcon://跳转到用户中心

                        UserCenterActivity.jumpTpUserCenterActivity(this, itemBean.getUid());
                        break;

                    case R.id.ic_tv_replyNum://评论回复

                        // Opens the replies for this comment in the reply container on top of this
                        // screen.
                        replyPageFragment = ReplyPageFragment.newInstance(itemBean, "4");
                        switchFragment(R.id.avp_reply_container, replyPageFragment);
                        break;
                }
            }
        });

        avpRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down. Example: scrolling 300 then 300 gives 600,
                // at least 590, so the bar shows; scrolling back 20 gives 580 and hides it.
                scrollHeight = scrollHeight + dy;
                FxLog.i(TAG, "scrollHeight %s", scrollHeight);
                if (scrollHeight >= 590 && !commentBarAlreadyShow) {
                    operatorCommentNumBar(true);
                    commentBarAlreadyShow = true;
                } else if (scrollHeight < 590 && commentBarAlreadyShow) {
                    operatorCommentNumBar(false);
                    commentBarAlreadyShow = false;
                }
            }
        });
        // A null argument only inflates and attaches the header, so viewHolder exists before any
        // presenter callback such as showEmpty uses it.
        refreHeadView(null);
        showLoadingAnim();
        // The vid resolution and the info request run independently; either callback may arrive
        // first.
        mPresenter.analysisVideo(videoId);
        mPresenter.requestVideoInfo(videoId);
    }

    /**
     * The extra key must match the one read in initIntentData.
     */
    public static void jumpToVideoPlayActivity(Context context, String videoId) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

    /**
     * Only the opacity changes, so the bar keeps its place in the layout while hidden.
     */
    private synchronized void operatorCommentNumBar(boolean show) {
        commentNumBar.setAlpha(show ? 1.0f : 0.0f);
    }

    private ViewHolder viewHolder;

    /**
     * 刷新头部信息
     *
     * @param videoPlayInfo
     */
    private void refreHeadView(VideoPlayerPageInfo videoPlayInfo) {
        // The header is inflated only once; later calls reuse the same viewHolder and just refill
        // its views.
        if (adapter.getHeaderLayout() == null || adapter.getHeaderLayout().getChildCount() == 0) {
            View view = LayoutInflater.from(VideoPlayActivity.this).inflate(R.layout.head_video_play, null);
            viewHolder = new ViewHolder(view);
            adapter.addHeaderView(view);
        }
        // With null info the method stops after making sure the header exists.
        if (videoPlayInfo != null) {
            viewHolder.hvpTvTitle.setText(videoPlayInfo.getTitle());
            //设置折叠按钮
            viewHolder.hvpCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked) {
                    viewHolder.hvpTvTitle.setMaxLines(5);
                } else {
                    viewHolder.hvpTvTitle.setMaxLines(1);
                }
            });

            viewHolder.hvpTvPlayNum.setText(videoPlayInfo.getPlay_num());
            viewHolder.hvpTvPublishTime.setText(videoPlayInfo.getPublish_time());
            // The anchor object must be present in the info; each anchor field below is read from
            // it.
            viewHolder.hvpTvAuthorNickName.setText("视频作者: " + videoPlayInfo.getAnchor().getName());
            viewHolder.hvpTvSourceFromCompany.setText("视频来源: " + videoPlayInfo.formatSource());
            viewHolder.hvpTvPraiseNum.setText(videoPlayInfo.getTop_num());
            viewHolder.hvpTvCommentNum.setText(videoPlayInfo.getComment_num());
            // A top_status of "1" means the user already praised: the filled icon is shown and the
            // button disabled; otherwise a tap sends the praise request.
            int praiseIconRes = Verifier.A_Equals_B("1", videoPlayInfo.getTop_status()) ? R.mipmap.icon_play_praise : R.mipmap.icon_play_praise_normal;
            viewHolder.hvpIvPraise.setImageResource(praiseIconRes);
            if (praiseIconRes == R.mipmap.icon_play_praise_normal) {
                viewHolder.hvpIvPraise.setOnClickListener(view -> mPresenter.praiseVideo(videoId));
            } else {////已经设置了
                viewHolder.hvpIvPraise.setEnabled(false);
            }

            ImageLoadUtils.loadRoundHeadImage(this, viewHolder.hvpIvVideoSourceImg, videoPlayInfo.getAnchor().getImage());

            viewHolder.hvpIvVideoSourceImg.setOnClickListener(v -> AnchorZoneActivity.jumpToAnchorZoneActivity(VideoPlayActivity.this, videoPlayInfo.getAnchor().getId()));

            viewHolder.hvpTvVideoSourceOrganize.setText(videoPlayInfo.getAnchor().getName());
            viewHolder.hvpTvVideoSourceSubscribeNum.setText("关注数: " + videoPlayInfo.getAnchor().getOrder_num() + "人");
            boolean isSubscribe = false;
            // An order_status of "1" means the anchor is followed, which picks the followed
            // background, text and colour.
            int followBtnBackgroundIdRes = Verifier.A_Equals_B("1", videoPlayInfo.getAnchor().getOrder_status()) ?
                    R.drawable.sp_subscribed : R.drawable.sp_unsubscribe;
            isSubscribe = followBtnBackgroundIdRes == R.drawable.sp_subscribed;
            viewHolder.hvpTvFollow.setBackgroundResource(followBtnBackgroundIdRes);
            if (isSubscribe) {
                viewHolder.hvpTvFollow.setText("已关注");
                viewHolder.hvpTvFollow.setTextColor(findColorInt(R.color.color_text_default_dark));
            } else {
                viewHolder.hvpTvFollow.setText("关注");
                viewHolder.hvpTvFollow.setTextColor(findColorInt(R.color.white));
            }
            // Copied into an effectively final variable for the lambda; a tap requests the
            // opposite state, for example followed sends false.
            boolean finalIsSubscribe = isSubscribe;
            viewHolder.hvpTvFollow.setOnClickListener(view -> mPresenter.setSubscribeAnchorStatus(videoPlayInfo.getAnchor().getId(), !finalIsSubscribe));

            //设置观看评论数
            if (Verifier.A_Equals_B("0", videoPlayInfo.getComment_num())) {
                viewHolder.hvpTvCommentNumBottom.setText("");
                commentNum.setText("");
            } else {
                viewHolder.hvpTvCommentNumBottom.setText("(" + videoPlayInfo.getComment_num() + ")");
                commentNum.setText("(" + videoPlayInfo.getComment_num() + ")");
            }
        }

    }

    private final static String TAG = "VideoPlayActivity";

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
        FxLog.i(TAG, "onConfigurationChanged");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the menu so it does not stay open across the rotation.
        if (playerMenuDialog != null) playerMenuDialog.dismiss();
        // Full screen hides the status bar and menu button and shows the quality button only
        // there.
        if (!youkuPlayer.isFullScreen()) {
            statusBar.setVisibility(View.VISIBLE);
            avpMenu.setVisibility(View.VISIBLE);
            youkuPlayer.setShowVideoQualityBtn(false);
        } else {
            statusBar.setVisibility(View.GONE);
            avpMenu.setVisibility(View.GONE);
            youkuPlayer.setShowVideoQualityBtn(true);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        youkuPlayer.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        youkuPlayer.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the player is destroyed so no login event reaches a screen being
        // torn down.
        EventBus.getDefault().unregister(this);
        youkuPlayer.onDestroy();
        super.onDestroy();
        if (dialog != null)
            dialog.release();

    }

    @Override
    public void onBackPressed() {
        // In full screen, back only returns to the small player instead of leaving the screen.
        if (youkuPlayer.isFullScreen()) {
            youkuPlayer.goSmallScreen();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 赞视频成功
     */
    @Override
    public void onPraiseVideoSuccess() {
        // The praise button only gets its listener once the header is drawn from loaded info, so
        // videoPlayInfo is set here; top_num must be a decimal string, for example "12" becomes
        // "13".
        int praiseNum = Integer.valueOf(videoPlayInfo.getTop_num());
        videoPlayInfo.setTop_num(String.valueOf(praiseNum + 1));
        videoPlayInfo.setTop_status("1");
        refreHeadView(videoPlayInfo);
    }

    /**
     * 提交评论成功成功
     *
     * @param bean
     */
    @Override
    public void onCommitCommentSuccess(CommentInfoBean bean) {
        // Same rule as the praise count: comment_num must be a decimal string. A failed info
        // request leaves videoPlayInfo unset, and no count to raise.
        if (videoPlayInfo != null) {
            int commentNum = Integer.valueOf(videoPlayInfo.getComment_num());
            videoPlayInfo.setComment_num(String.valueOf(commentNum + 1));
            refreHeadView(videoPlayInfo);
        }
        // The new comment goes to data index 0, the first row under the header, and the empty view
        // is hidden because at least one comment now exists.
        adapter.add(0, bean);
        operatorStatuView(false);
        showEmpty(false);
    }

    /**
     * 赞评论成功
     */
    @Override
    public void onPraiseVideoCommentSuccess(String commentId) {
        int praiseNum;
        // Linear search by comment id; only the first match is changed, and an id not in the list
        // changes nothing.
        for (int i = 0; i < adapter.getData().size(); i++) {
            CommentInfoBean bean = adapter.getData().get(i);
            if (commentId.equals(bean.getId())) {
                // top_num must be a decimal string or this throws.
                praiseNum = Integer.valueOf(bean.getTop_num());
                bean.setTop_status("1");
                bean.setTop_num(String.valueOf(praiseNum + 1));
                if (-101 != commentPraisePosition) {
                    // The matched data index, but the adapter's first row is the header, so the
                    // row to redraw is one further down. For example, the third comment (index 2)
                    // is row 3. The payload "1" lets the adapter update only the praise part. -101
                    // means no comment praise has been tapped yet.
                    adapter.notifyItemChanged(1 + i, "1");
                }
                return;
            }
        }
    }

    /**
     * 关注或取消关注
     *
     * @param subscribe
     */
    @Override
    public void onSetSubScribeAnchorStatusSuccess(boolean subscribe) {
        // The stored anchor status flips and the redraw changes the follow button's text, colour
        // and click direction.
        String subscribeStr = subscribe ? "1" : "0";
        videoPlayInfo.getAnchor().setOrder_status(subscribeStr);
        refreHeadView(videoPlayInfo);
    }

    /**
     * 视频解析成功回调
     *
     * @param vid
     */
    @Override
    public void onVidAnalysisSuccess(String vid) {
        playVid = vid;
        // The menu button appears only once a playable vid exists, and the menu's data gets that
        // vid.
        avpMenu.setVisibility(View.VISIBLE);
        playerMenuDialog.getDialogBean().setYoukuVid(vid);
        // With neither flag set nothing plays; "yes" opens the settings screen and "no" only
        // closes the prompt.
        if (!isWifi && !mobileNetCanPlay) {
            new AlertDialog.Builder(this, R.style.md_dialog)
                    .setMessage("是否开启流量播放视频?")
                    .setPositiveButton("是", (dialog, which) -> jumpTo(SettingActivity.class))
                    .setNegativeButton("否", (dialog, which) -> dialog.dismiss()).create().show();
        } else {
            youkuPlayer.playYoukuVideo(vid);
        }
    }

    private VideoPlayerPageInfo videoPlayInfo;

    /**
     * 刷新视频信息
     *
     * @param videoPlayerPageInfo
     */
    @Override
    public void refreshVideoInfo(VideoPlayerPageInfo videoPlayerPageInfo) {
        // The stored info is replaced before the header redraw, and comments are requested only
        // after info arrives, using the current pageNum.
        hidLoadingAnim();
        mPresenter.saveVideoInfoToDb(videoPlayerPageInfo);
        operatorStatuView(false);
        videoPlayInfo = videoPlayerPageInfo;
        // The favourite state in the menu follows the freshly loaded info.
        playerMenuDialog.updateFavStatus(videoPlayInfo.getFav_status());/////更新是否已经收藏
        refreHeadView(videoPlayInfo);
        mPresenter.requestVideoCommentList(pageNum, videoId);     //获取评论内容
    }

    @Override
    public void showEmpty(boolean show) {
        // Relies on viewHolder, which exists because initView already drew the header once.
        if (show) viewHolder.emptyView_no_Comment.setVisibility(View.VISIBLE);
        else viewHolder.emptyView_no_Comment.setVisibility(View.GONE);
    }

    @Override
    public void onErrorHandlerView(boolean finishCurrentAct) {
        // Stops the loading animation and the pull-refresh indicator.
        hidLoadingAnim();
        operatorStatuView(false);
    }

    /**
     * 添加更多评论(从网络)
     *
     * @param commentInfoBeanList
     */
    @Override
    public void addMoreComment(List<CommentInfoBean> commentInfoBeanList) {
        operatorStatuView(false);
        // Page 1 replaces the list; a full page of 30 keeps load-more on, while fewer, for example
        // 12, marks the end.
        if (pageNum == 1) adapter.getData().clear();
        adapter.notifyDataChangedAfterLoadMore(commentInfoBeanList, commentInfoBeanList.size() == 30);
    }

    @Override
    public void onRefresh() {
        // Resets paging and fetches info and page 1 of the comments again.
        pageNum = 1;
        mPresenter.requestVideoInfo(videoId);
        mPresenter.requestVideoCommentList(pageNum, videoId);
    }

    @Override
    public void onLoadMoreRequested() {
        operatorStatuView(false);
        // Raised before the request, so after page 1 the next load asks for page 2.
        pageNum++;
        mPresenter.requestVideoCommentList(pageNum, videoId);
    }

    /**
     * 使用eventBus时的接收响应
     *
     * @param event
     */
    @Subscribe
    public void receiver(String event) {
        FxLog.i(TAG, "receiver event=%s", event);
        // After login the info is fetched again so per-user praise, follow and favourite states
        // update; the comments follow from page 1, as on a pull refresh.
        if (LoginActivity.EVENT_ONLOGIN.equals(event)) {
            pageNum = 1;
            mPresenter.requestVideoInfo(videoId);
        }
    }

    /**
     * 收藏视频成功
     */
    @Override
    public void onFavoriteSuccess() {
        // Updates the stored info and the menu's favourite display without refetching.
        videoPlayInfo.setFav_status("1");
        playerMenuDialog.updateFavStatus(videoPlayInfo.getFav_status());
    }

    /**
     * Holds the header's views; building it binds every field through ButterKnife.
     */
    static class ViewHolder {
        @BindView(R.id.enc_rootView)
        View emptyView_no_Comment;

        @BindView(R.id.hvp_tv_playNum)
        TextView hvpTvPlayNum;
        @BindView(R.id.hvp_tv_publishTime)
        TextView hvpTvPublishTime;
        @BindView(R.id.hvp_tv_authorNickName)
        TextView hvpTvAuthorNickName;
        @BindView(R.id.hvp_tv_sourceFromCompany)
        TextView hvpTvSourceFromCompany;
        @BindView(R.id.hvp_iv_comment)
        ImageView hvpIvComment;
        @BindView(R.id.hvp_tv_commentNum)
        TextView hvpTvCommentNum;
        @BindView(R.id.comment_ll)
        LinearLayout commentLl;
        @BindView(R.id.hvp_iv_praise)
        ImageView hvpIvPraise;
        @BindView(R.id.hvp_tv_praiseNum)
        TextView hvpTvPraiseNum;
        @BindView(R.id.hvp_iv_video_sourceImg)
        ImageView hvpIvVideoSourceImg;
        @BindView(R.id.hvp_tv_video_sourceOrganize)
        TextView hvpTvVideoSourceOrganize;
        @BindView(R.id.hvp_tv_video_sourceSubscribeNum)
        TextView hvpTvVideoSourceSubscribeNum;
        @BindView(R.id.hvp_tv_Follow)
        TextView hvpTvFollow;
        @BindView(R.id.hvp_tv_commentNum_bottom)
        TextView hvpTvCommentNumBottom;
        @BindView(R.id.hvp_tv_title)
        TextView hvpTvTitle;
        @BindView(R.id.hvp_CheckBox)
        CheckBox hvpCheckBox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Every caller in this class passes false, so this only stops the pull-refresh indicator.
     */
    private void operatorStatuView(boolean refreshing) {
        if (avpSwipeRefeshLayout != null)
            avpSwipeRefeshLayout.setRefreshing(refreshing);
    }

    @OnClick({R.id.lcv_emoji, R.id.lcv_text, R.id.avp_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.avp_menu:
                if (playerMenuDialog != null)
                    playerMenuDialog.show();
                break;
            case R.id.lcv_emoji:
                // Both input buttons share one dialog, created with a listener that posts the
                // typed text as a comment on videoId; only the opening mode differs.
                if (null == dialog) {
                    dialog = new CommentDialog();
                    dialog.setSendClickListener((v, txtValue) -> mPresenter.commitComment(videoId, txtValue));
                }
                dialog.setShowType(CommentDialog.SHOW_EMOJI);
                dialog.show(getSupportFragmentManager(), TAG);
                break;
            case R.id.lcv_text:
                if (null == dialog) {
                    dialog = new CommentDialog();
                    dialog.setSendClickListener((v, txtValue) -> mPresenter.commitComment(videoId, txtValue));
                }
                dialog.setShowType(CommentDialog.SHOW_KEYBOARD);
                dialog.show(getSupportFragmentManager(), TAG);
                break;

        }
    }

    /**
     * 播放监听器
     */
    private class MyPlayerListener extends PlayerListener {
        private static final String TAG = "MyPlayerListener";

        @Override
        public void onComplete() {
            super.onComplete();
            FxLog.i(TAG, "onComplete");
        }

        @Override
        public void onError(int what, PlayerErrorInfo errorInfo) {
            super.onError(what, errorInfo);
            FxLog.e(TAG, "onError code=%s  message=%s", what, errorInfo.getDesc());
            // For code 1008 the player's own description is shown as a warning; any other code
            // shows a generic message with the number.
            if (what == 1008) {
                showWarningReminder(errorInfo.getDesc(), 0);
            } else {
                showReminder("播放错误:" + what);
            }
        }

        @Override
        public void OnCurrentPositionChanged(int currentPosition) {
            super.OnCurrentPositionChanged(currentPosition);
            FxLog.i(TAG, "OnCurrentPositionChanged");
        }

        @Override
        public void onVideoNeedPassword(int code) {
            super.onVideoNeedPassword(code);
            FxLog.i(TAG, "onVideoNeedPassword");
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            super.onVideoSizeChanged(width, height);
            FxLog.i(TAG, "onVideoSizeChanged");
            // Supported definitions are known once the video size is reported, so the menu's list
            // is refreshed here.
            playerMenuDialog.getDialogBean().setDefinitionList(youkuPlayer.getSupportVideoDefinitions());
            playerMenuDialog.notfiyRefreshView();
        }
    }

    /**
     * 弹出menudailog 的回调事件
     */
    class MenuDialogListenre implements PlayerDialogListener {

        @Override
        public void onWatchLater(PlayerDialogBean dialogBean) {
            FxLog.i(TAG, "onWatchLater %s");
            mPresenter.addToWatchLaterList(dialogBean);
        }

        @Override
        public void onFavorite(PlayerDialogBean dialogBean) {
            FxLog.i(TAG, "onFavorite %s");
            mPresenter.favoriteVideo(dialogBean);
        }

        @Override
        public void onDownload(PlayerDialogBean dialogBean) {
            FxLog.i(TAG, "onDownload %s");
            showReminder("程序员小哥哥正在开发中...");
        }

        @Override
        public void onFeedBack(PlayerDialogBean dialogBean) {
            FxLog.i(TAG, "onFeedBack %s", dialogBean.getFeedBackReasons());
            // Feedback is sent only when at least one reason is selected; a null or empty list
            // shows a notice instead.
            if (dialogBean.getFeedBackReasons() != null && dialogBean.getFeedBackReasons().size() != 0) {
                mPresenter.commitFeedBack(dialogBean);
            } else {
                showReminder("未选中任何反馈");
            }
        }
    }
}
