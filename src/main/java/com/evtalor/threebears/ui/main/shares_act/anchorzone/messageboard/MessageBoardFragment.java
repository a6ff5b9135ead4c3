/*
 * Shows an anchor's message board: a paged comment list with pull-to-refresh, a bar that opens a
 * dialog for posting a new message, and a popup on each comment for copying, replying or
 * reporting. initView wires up the list and requests page 1 from MessageBoardPresenter. Replies
 * arrive through refreshView, the two success callbacks and onErrorHandlerView. The shared pageNum
 * decides whether a page replaces or extends the list, while new messages and replies are inserted
 * at the top without a reload.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone.messageboard;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.AnchorMessageAdapter;
import com.evtalor.threebears.custom_view.comment_view.CommentDialog;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.model.entity.CommentInfoBean;
import com.evtalor.threebears.ui.main.mine.usercenter.UserCenterActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseFragment;
import com.evtalor.threebears.utils.PhoneUtils;

import java.util.List;

/**
 * 留言板
 */
public class MessageBoardFragment extends MVPBaseFragment<MessageBoardContract.View, MessageBoardPresenter>
        implements MessageBoardContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /** 获取TAG*/
    private static final String TAG = "MessageBoardFragment";

    @BindView(R.id.crr_recyclerView)
    RecyclerView crrRecyclerView;
    @BindView(R.id.crr_swipeRefresh)
    SwipeRefreshLayout crrSwipeRefresh;
    @BindView(R.id.icv_rootLayout)
    FrameLayout icvRootLayout;
    @BindView(R.id.len_rootLayout)
    View emptyView;

    /**
     * Created in initBundleData; initView uses it without a null check, so that method must run
     * first.
     */
    private AnchorMessageAdapter adapter;

    /** 评论对话框*/
    private CommentDialog commentDialog;
    /** 回复对话框*/
    private CommentDialog replyDialog;
    /** 弹出框*/
    private PopupWindow popupWindow;

    private int pageNum = 1;
    private String anchorId = "";

    /**
     * 实例化                          
     */
    public static MessageBoardFragment newInstance(String anchorId) {
        // anchorId is stored under the key initBundleData reads back; without arguments, the field
        // keeps its empty default.
        MessageBoardFragment fragment = new MessageBoardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("anchorId", anchorId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化Bundle数据
     */
    @Override
    protected void initBundleData() {
        if (getArguments() != null) {
            anchorId = getArguments().getString("anchorId");
        }

        adapter = new AnchorMessageAdapter();
    }

    /**
     * 初始化View 
     */
    @Override
    public void initView() {
        crrSwipeRefresh.setOnRefreshListener(this);
        crrSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        // 30 is the page size that refreshView compares against to decide whether more pages
        // remain.
        adapter.openLoadMore(30, true);
        adapter.setOnLoadMoreListener(this);

        crrRecyclerView.setAdapter(adapter);
        crrRecyclerView.setHasFixedSize(false);
        crrRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getTBaseActivity()));
        adapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            CommentInfoBean infoBean = (CommentInfoBean) adapter.getItem(position);
            if (infoBean != null) {
                int id = view.getId();
                // Tapping the avatar or name opens that commenter's user center by uid; tapping
                // the row body opens the action popup.
                if (id == R.id.ic_iv_userIcon || id == R.id.ic_tv_userName) {
                    UserCenterActivity.jumpTpUserCenterActivity(getTBaseActivity(), infoBean.getUid());
                } else if (id == R.id.ic_rootLayout) {
                    showPopup(view, infoBean);
                }
            }
        });
        mPresenter.request(pageNum, anchorId);
    }

    /**
     * View 点击事件 
     */
    @OnClick(R.id.icv_rootLayout)
    public void onViewClicked() {
        // The dialog is made once and reused; its send listener can be set only here because
        // anchorId does not change for this fragment.
        if (commentDialog == null) {
            commentDialog = new CommentDialog();
            commentDialog.setSendClickListener((view, content) -> {
                mPresenter.addMessage(anchorId, content);
            });
        }

        commentDialog.setShowType(CommentDialog.SHOW_KEYBOARD);
        commentDialog.show(getTBaseActivity().getSupportFragmentManager(), TAG);
    }

    /**
     * 刷新View
     */
    @Override
    public void refreshView(List<CommentInfoBean> list) {
        crrSwipeRefresh.setRefreshing(false);
        // Example: a refresh sets pageNum to 1 and the reply replaces the list; page 2 returning
        // 30 items keeps load-more open, while fewer ends it.
        if (pageNum == 1) {
            adapter.setNewData(list);
        } else {
            boolean hasMore = list.size() == 30;
            adapter.notifyDataChangedAfterLoadMore(list, hasMore);
        }
    }

    /**
     * 添加留言成功 
     */
    @Override
    public void onAddMessageSuccess(CommentInfoBean commentInfoBean) {
        // The new message goes in at index 0 and the list scrolls there; the empty view is hidden
        // because the list now has at least one item.
        adapter.add(0, commentInfoBean);
        crrRecyclerView.smoothScrollToPosition(0);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onReplyCommitSuccess(CommentInfoBean commentInfoBean) {
        // The reply is added as a top-level row at index 0, the same way as a new message.
        adapter.add(0, commentInfoBean);
        crrRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        mPresenter.request(pageNum, anchorId);
    }

    @Override
    public void onLoadMoreRequested() {
        pageNum++;
        mPresenter.request(pageNum, anchorId);
    }

    @Override
    public void onErrorHandlerView(boolean isShowEmpty) {
        // The empty view shows only when the presenter asks for it (a failed first page). A later
        // page that failed is asked for again on the next load-more.
        crrSwipeRefresh.setRefreshing(false);
        emptyView.setVisibility(isShowEmpty ? View.VISIBLE : View.GONE);
        // Example: page 4 fails, pageNum falls back to 3, and the next load-more retries page 4.
        if (!isShowEmpty && pageNum > 1) pageNum--;
    }

    /**
     * 显示输入框 
     */
    private void showInputDialog(String id) {
        // Unlike commentDialog, the send listener is set on every call, so the reused dialog
        // replies to the comment id passed in this time.
        if (replyDialog == null) {
            replyDialog = new CommentDialog();
        }

        replyDialog.setSendClickListener((view, content) -> {
            mPresenter.commitReply(id, "video", content);
        });
        replyDialog.setShowType(CommentDialog.SHOW_KEYBOARD);
        replyDialog.show(getTBaseActivity().getSupportFragmentManager(), TAG);
    }

    /**
     * 显示弹框
     *                              
     */
    private void showPopup(View anchor, CommentInfoBean commentInfoBean) {
        View popView;

        if (popupWindow == null) {
            popView = LayoutInflater.from(getTBaseActivity()).inflate(R.layout.pop_reply_item_menu, null);

            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
            // Measuring with zero (unspecified) specs gives the wrap-content size before the popup
            // is first shown; that size is reused for every later placement.
            popView.measure(0, 0);
        }

        View contentView = popupWindow.getContentView();

        int measuredW = contentView.getMeasuredWidth();
        int measuredH = contentView.getMeasuredHeight();

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        // Centres the popup horizontally on the anchor and places it just above it, overlapping by
        // 30 px. Example: an anchor at x 100 with width 400 and a popup of width 200 give x 200;
        // an anchor top of 500 and popup height of 120 give y 410.
        popupWindow.showAtLocation(anchor,
                Gravity.NO_GRAVITY,
                location[0] + anchor.getWidth() / 2 - measuredW / 2,
                location[1] - measuredH + 30);

        // A new listener is built on each call and set below, replacing the previous one, so copy,
        // reply and report act on the comment just tapped; every choice then dismisses the popup.
        View.OnClickListener clickListener = clickView -> {
            switch (clickView.getId()) {
                case R.id.prim_copy:
                    PhoneUtils.copy(commentInfoBean.getContent(), getTBaseActivity());
                    break;

                case R.id.prim_reply:
                    showInputDialog(commentInfoBean.getId());
                    break;

                case R.id.prim_report:
                    mPresenter.reportIllegality(commentInfoBean.getId(), "video");
                    break;

                default:
                    break;
            }

            popupWindow.dismiss();
        };

        TextView primDelete = contentView.findViewById(R.id.prim_delete);
        View primDeleteLine = contentView.findViewById(R.id.prim_delete_line);
        TextView primReply = contentView.findViewById(R.id.prim_reply);
        TextView primCopy = contentView.findViewById(R.id.prim_copy);
        TextView primReport = contentView.findViewById(R.id.prim_report);

        primReport.setOnClickListener(clickListener);
        primCopy.setOnClickListener(clickListener);
        primReply.setOnClickListener(clickListener);
    }

    /** 获得布局项*/
    @Override
    public int getLayoutRes() {
        // The layout must contain every id bound in MessageBoardFragment_ViewBinding, because its
        // required lookups throw when one is missing.
        return R.layout.frag_anchor_message_board;
    }
}
