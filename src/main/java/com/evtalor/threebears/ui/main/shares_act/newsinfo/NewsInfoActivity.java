/*
 * Shows one news item's detail screen: a header row built from the news data, then a paged list of
 * comments, with praise, reply, profile jumps and comment posting. Requests go out through
 * mPresenter and results come back through the NewsInfoContract.View callbacks. initView asks for
 * the news info; refreshNewInfo replaces the list with the header row and then asks for comment
 * page 1; addMore appends each page. Praise and new-comment callbacks edit the header bean at
 * index 0 in place, while pageNum and commentPraisePosition carry state from the tap handlers to
 * the callbacks.
 */
package com.evtalor.threebears.ui.main.shares_act.newsinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.NewsCommentAdapter;
import com.evtalor.threebears.custom_view.comment_view.CommentDialog;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.model.entity.CommentInfoBean;
import com.evtalor.threebears.model.entity.NewsDetailBean;
import com.evtalor.threebears.ui.main.mine.usercenter.UserCenterActivity;
import com.evtalor.threebears.ui.main.shares_act.reply_act.ReplyListActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;
import com.evtalor.threebears.utils.FxLog;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * 资讯详情页面
 */

public class NewsInfoActivity extends MVPBaseActivity<NewsInfoContract.View, NewsInfoPresenter> implements
        NewsInfoContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter
        .RequestLoadMoreListener {

    /*
    ============================================================================================================
     * 常量区：
     ============================================================================================================
     */
    private static final String TAG = "NewsInfoActivity";

    /*
    ============================================================================================================
     * 变量区：
     ============================================================================================================
     */
    @BindView(R.id.aid_recyclerView)
    RecyclerView aidRecyclerView;

    @BindView(R.id.lcv_iv_commentNum)
    ImageView lcvIvCommentNum;       // 评论的comment图标
    @BindView(R.id.lcv_emoji)
    View emojiKeyBoard;              // 表情输入盘
    @BindView(R.id.lcv_text)
    View txtKeyBoard;                // 文本输入框
    @BindView(R.id.aid_swipeRefreshLayout)
    SwipeRefreshLayout aidSwipeRefreshLayout;

    /**
     * Created in initIntentData and attached to the RecyclerView in initView; after refreshNewInfo
     * its index 0 holds the header bean and comments follow from index 1.
     */
    private NewsCommentAdapter adapter;

    private QBadgeView badgeView;           // 评论图标右上角的评论数量角标

    private String newsId;

    /**
     * Comment page last requested: refreshNewInfo resets it to 1 for the first page, and
     * onLoadMoreRequested increments it before each further request, so the first load-more asks
     * for page 2.
     */
    private int pageNum = 1;

    /**
     * -101 means no comment praise has been tapped on this screen; the child-click handler stores
     * the tapped row here and onCommentPraiseSuccess checks it before redrawing.
     */
    private int commentPraisePosition = -101;

    private CommentDialog dialog;         // 评论的弹出的对话框

    /*
    ============================================================================================================
     * 本类重写的公共接口
     *
     *
     =============================================================================================================
     */
    @Override
    protected void initIntentData() {
        if (null != getIntent()) {
            // The key must match the one written by jumpToNewsInfoActivity; newsId is sent with
            // every request this screen makes.
            newsId = getIntent().getStringExtra("newsId");
        }

        adapter = new NewsCommentAdapter();
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.act_news_detail);
    }

    @Override
    protected void initView() {
        // 设置TitleBar
        setNormalTitleBar(true, R.string.information_detail);
        if (null != getTitleBar()) {
            getTitleBar().setRightButton(R.mipmap.icon_item_menu_light);
            getTitleBar().setRightBtnOnClickListener(v -> {
                // 右侧按钮的点击事件，暂无操作

            });
        }

        // 设置 用于显示 评论数量的 QBadgeView 图标
        badgeView = new QBadgeView(this);
        badgeView.bindTarget(lcvIvCommentNum);

        // 初始化 SwipeRefreshLayout
        aidSwipeRefreshLayout.setOnRefreshListener(this);
        aidSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        // 初始化RecycleView
        aidRecyclerView.setHasFixedSize(false);
        aidRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        aidRecyclerView.setAdapter(adapter);
        // The page size of 30 has to stay equal to the 30 compared in addMore; otherwise a full
        // page would be taken as the last one.
        adapter.openLoadMore(30, true);
        adapter.setOnLoadMoreListener(this);
        // One listener serves child views of the header row and of comment rows; the clicked view
        // id picks the action, and "5" is the type code sent with praise and reply requests.
        adapter.setOnRecyclerViewItemChildClickListener((adapter1, view, position) -> {
            CommentInfoBean comment = adapter.getItem(position);
            if (null == comment) return;
            switch (view.getId()) {
                case R.id.hi_iv_praiseStatus:  // 准备对新闻 顶一下
                    // 顶一下 请求
                    mPresenter.praiseNews(newsId, "5");
                    break;

                case R.id.ic_iv_praiseStatus:  // 顶评论
                    // 先记住位置信息
                    commentPraisePosition = position;

                    // 顶一下 请求
                    mPresenter.praiseComment(comment.getId(), "5");
                    break;

                case R.id.ic_iv_userIcon:
                case R.id.ic_tv_userName:
                    // 跳转到 个人中心页面
                    UserCenterActivity.jumpTpUserCenterActivity(this, comment.getUid());
                    break;

                case R.id.ic_tv_replyNum:
                    // 跳转到 回复界面
                    ReplyListActivity.jumpToReplyListActivity(this, comment, "5");
                    break;
            }
        });

        // 第一次请求数据
        mPresenter.requestNewInfo(newsId, "news");
    }

    /**
     * 底部EmoJi和文字输入按钮的 点击事件
     */
    @OnClick({R.id.lcv_text, R.id.lcv_emoji})
    public void onViewClicked(View view) {
        // Both buttons share one lazily created CommentDialog whose send listener is set once, so
        // every post goes to commitComment with this newsId and type "news"; only the input mode
        // differs.
        switch (view.getId()) {
            case R.id.lcv_emoji:  // 点击了 emoji 按钮
                // 让dialog显示出来
                // 1、先初始化 对话框
                if (dialog == null) {
                    dialog = new CommentDialog();
                    dialog.setSendClickListener((v, content) -> {
                        // content : 文字内容
                        // 发送请求
                        mPresenter.commitComment(newsId, "news", content);
                    });
                }
                // 2、再开启弹出（1 表示表情输入）
                dialog.setShowType(CommentDialog.SHOW_EMOJI);
                dialog.show(getSupportFragmentManager(), TAG);
                break;

            case R.id.lcv_text:   // 点击了 text 输入框
                // 让dialog显示出来
                // 1、先初始化 对话框
                if (dialog == null) {
                    dialog = new CommentDialog();
                    dialog.setSendClickListener((v, content) -> {
                        // content : 文字内容
                        // 发送请求
                        mPresenter.commitComment(newsId, "news", content);
                    });
                }
                // 2、再开启弹出（0 表示文字输入）
                dialog.setShowType(CommentDialog.SHOW_KEYBOARD);
                dialog.show(getSupportFragmentManager(), TAG);
                break;

        }
    }

    /**
     * Example: a page of 30 comments keeps load-more on for the next page; a page of 12, or an
     * empty one, ends it.
     */
    @Override
    public void addMore(List<CommentInfoBean> list) {
        operatorStatusView(false);
        // 告诉adapter，已经获得了新加载的数据
        adapter.notifyDataChangedAfterLoadMore(list, list.size() == 30);  // 如果一个网络请求只有30条，则给予继续加载的机会
    }

    /**
     * Only stops the refresh spinner; the rows already shown stay as they are.
     */
    @Override
    public void showEmpty() {
        operatorStatusView(false);
    }

    /**
     * A pull restarts from the news info; comments reload through refreshNewInfo, not here.
     */
    @Override
    public void onRefresh() {
        operatorStatusView(true);
        mPresenter.requestNewInfo(newsId, "news");
    }

    @Override
    public void refreshNewInfo(NewsDetailBean model) {
        // The spinner is stopped first so a refresh ends even while the comment request is still
        // pending.
        operatorStatusView(false);

        // 根据 资讯信息实体 来初始化
        CommentInfoBean bean = new CommentInfoBean();
        bean.setLike_status(model.getLike_status());  // 是否已经点赞
        bean.setLike_num(model.getLike_num());        // 点赞数量
        // Flagged with isHeadItem 1, which sets it apart from the comment beans added after it.
        bean.setIsHeadItem(1);
        bean.setNewsId(model.getId());                // 资讯id
        bean.setComment_count(model.getComment_num());// 评论数量

        // setNewData replaces the whole list, so a refresh drops old comments instead of
        // duplicating them.
        List<CommentInfoBean> head = new ArrayList<CommentInfoBean>();
        head.add(bean);

        // 设置 评论数量
        badgeView.setBadgeText(head.get(0).getComment_count());

        // 告诉adapter，重新设置新的数据
        adapter.setNewData(head);

        // 重新刷新的时候， 页面要重置
        pageNum = 1;

        // 请求评论数据
        mPresenter.requestCommentList(pageNum, newsId, "news");
    }


    /*
    =============================================================================================================
     * 事件设置区：
     *
     *
     =============================================================================================================
     */
    public static void jumpToNewsInfoActivity(Context context, String newsId) {
        // Entry point for other screens; the "newsId" key must match the one read in
        // initIntentData.
        Intent intent = new Intent(context, NewsInfoActivity.class);
        intent.putExtra("newsId", newsId);
        context.startActivity(intent);
    }

    /**
     * Single place that shows or hides the refresh spinner; the null check skips the call when the
     * layout field is not set.
     */
    private void operatorStatusView(boolean showSwipeRefresh) {
        if (null != aidSwipeRefreshLayout) {
            aidSwipeRefreshLayout.setRefreshing(showSwipeRefresh);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        operatorStatusView(false);
        // 分页加载
        pageNum++;
        mPresenter.requestCommentList(pageNum, newsId, "news");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            // Lets the dialog free what it holds once the screen is gone; it is null when neither
            // input button was tapped.
            dialog.release();
        }
    }

    /**
     * Finds the row by comment id rather than by the stored position, because rows can shift after
     * the tap. Example: top_num "4" becomes "5" and top_status becomes "1". If
     * commentPraisePosition is still -101, the bean is changed but the row is not redrawn.
     */
    @Override
    public void onCommentPraiseSuccess(String commentId) {
        // 列表中找到这个评论了
        List<CommentInfoBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            CommentInfoBean bean = data.get(i);
            if (commentId.equals(bean.getId())) {
                int topNumInt = Integer.valueOf(bean.getTop_num());
                topNumInt++;

                // 设置数据
                bean.setTop_status("1");
                bean.setTop_num(String.valueOf(topNumInt));

                if (commentPraisePosition == -101) {
                    return;
                } else {
                    // 刷新页面 (the matched row: a comment posted since the tap moves it down)
                    adapter.notifyItemChanged(i, "1");
                }
                break;
            }
        }
    }

    /**
     * Assumes the header bean sits at index 0. Example: like_num "7" becomes "8", like_status
     * becomes "1", and row 0 is redrawn with payload "1".
     */
    @Override
    public void onNewsPraiseSuccess(String newsId) {
        // 顶 的数量 +1
        CommentInfoBean bean = adapter.getData().get(0);
        int like_num = Integer.valueOf(bean.getLike_num());
        like_num++;
        bean.setLike_num(String.valueOf(like_num));
        FxLog.i(TAG, "点赞成功后的资讯 点赞数量 = " + bean.getLike_num());
        bean.setLike_status("1");
        adapter.notifyItemChanged(0, "1");
    }

    /**
     * Example: comment_count "3" becomes "4", the badge shows 4, and the new comment goes in at
     * index 1, under the header and above older comments.
     */
    @Override
    public void onCommitCommentSuccess(CommentInfoBean comment) {
        // A failed detail request left no header row to count on: the comment goes first.
        if (adapter.getData().isEmpty()) {
            adapter.add(0, comment);
            return;
        }
        // 评论数量 +1
        CommentInfoBean bean = adapter.getData().get(0);
        int commentNum = Integer.valueOf(bean.getComment_count());
        commentNum++;
        bean.setComment_count(String.valueOf(commentNum));
        badgeView.setBadgeText(String.valueOf(commentNum));

        // 新增一条评论
        adapter.add(1, comment);
    }
}
