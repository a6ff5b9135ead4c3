/*
 * Shows one comment as a list header above a paged list of its replies, and lets the user refresh,
 * load more, praise, reply to, report or copy entries. Each resume calls onRefresh, which resets
 * pageNum to 1 and asks the presenter for a page. The presenter answers through refreshView, which
 * uses the shared pageNum to choose between replacing and appending the adapter's data. Reply
 * input goes through a CommentDialog whose send button calls commitReply; success inserts the new
 * reply at the top and bumps the count kept in commentInfo. The dialog and popup menu are built on
 * first use and reused afterwards.
 */
package com.evtalor.threebears.ui.main.shares_act.reply_frag;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.ReplyAdapter;
import com.evtalor.threebears.custom_view.comment_view.CommentDialog;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.model.entity.CommentInfoBean;
import com.evtalor.threebears.ui.base.BaseFragmentSwitcherActivity;
import com.evtalor.threebears.ui.main.mine.usercenter.UserCenterActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseFragment;
import com.evtalor.threebears.utils.DataFormatUtils;
import com.evtalor.threebears.utils.DataModelTranslateUtils;
import com.evtalor.threebears.utils.FxLog;
import com.evtalor.threebears.utils.PhoneUtils;
import com.evtalor.threebears.utils.UserDataUtils;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

import java.util.List;

public class ReplyPageFragment extends MVPBaseFragment<ReplyPageContract.View, ReplyPagePresenter> implements ReplyPageContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "ReplyPageFragment";
    @BindView(R.id.ar_recyclerView)
    RecyclerView arRecyclerView;
    @BindView(R.id.ar_swipeRefreshLayout)
    SwipeRefreshLayout arSwipeRefreshLayout;
    ReplyAdapter adapter;
    private HeadViewHolder holder;
    private CommentDialog dialog;
    @BindView(R.id.frl_tv_replyNum)
    TextView frlTvReplyNum;
    @BindView(R.id.lcv_emoji)
    View emojiKeyBoard;
    @BindView(R.id.lcv_text)
    View txtKeyBoard;
    private PopupWindow popupWindow;
    @BindView(R.id.frl_cancel)
    ImageView frlCancel;
    /**
     * Page last requested; 1 means the list is being reloaded, and refreshView reads it to replace
     * rather than append.
     */
    private int pageNum = 1;
    /**
     * Adapter position of the last reply whose praise icon was tapped, or -101 while none has been
     * tapped. onPraiseReplySuccess only refreshes a row once this is no longer -101.
     */
    private int replyPraisePosition = -101;
    private String sourceType;
    /**
     * The comment shown in the header. Requests, counts and the default reply target all read from
     * it, so it must be set before the view is used.
     */
    private CommentInfoBean commentInfo;

    public static ReplyPageFragment newInstance(CommentInfoBean commentInfoBean, String sourceType) {
        ReplyPageFragment fragment = new ReplyPageFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in initBundleData.
        bundle.putParcelable("CommentInfoBean", commentInfoBean);
        bundle.putString("sourceType", sourceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only swaps the comment used by later requests and counts; the header keeps showing whatever
     * initHeadView last drew.
     */
    public void setCommentInfoBean(CommentInfoBean commentInfo) {
        this.commentInfo = commentInfo;
        FxLog.i(TAG, "setCommentInfoBean");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frag_reply_list;
    }

    @Override
    public void onStart() {
        super.onStart();
        FxLog.i(TAG, "onStart");
    }

    @Override
    public void onPause() {
        super.onPause();
        FxLog.i(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        FxLog.i(TAG, "onResume");
        // Every resume reloads from page 1, so pages loaded by scrolling are replaced when the
        // user returns.
        onRefresh();
    }

    @Override
    protected void initBundleData() {
        if (getArguments() != null) {
            commentInfo = getArguments().getParcelable("CommentInfoBean");
            sourceType = getArguments().getString("sourceType");
        }
        // The adapter is created here because initView attaches it to the list and adds the header
        // to it.
        adapter = new ReplyAdapter();
        FxLog.i(TAG, "initBundleData");

    }

    @Override
    public void initView() {
        FxLog.i(TAG, "initView");
        arSwipeRefreshLayout.setOnRefreshListener(this);
        arSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        arRecyclerView.setHasFixedSize(false);
        arRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getTBaseActivity()));
        arRecyclerView.setAdapter(adapter);
        // Pages hold 30 replies. refreshView keeps load-more open only when an appended page is
        // exactly this size: 30 rows keeps it open, and 12 closes it.
        adapter.openLoadMore(30, true);
        adapter.setOnLoadMoreListener(this);
        // Child clicks arrive with the adapter position. The praise icon records that position
        // before sending the request, the avatar and name open the author's user center, and the
        // row body opens the action popup.
        adapter.setOnRecyclerViewItemChildClickListener((adapter1, view, position) -> {
            CommentInfoBean item = (CommentInfoBean) adapter1.getItem(position);
            if (item == null) return;
            switch (view.getId()) {
                case R.id.ic_iv_praiseStatus:
                    /**
                     * 点赞回复
                     */
                    replyPraisePosition = position;
                    mPresenter.praiseReply(item.getId(), sourceType);
                    break;
                case R.id.ic_iv_userIcon:
                case R.id.ic_tv_userName:
                    UserCenterActivity.jumpTpUserCenterActivity(getTBaseActivity(), item.getUid());
                    break;
                case R.id.ic_rootLayout:
                    showPopup(view, item);
                    break;
            }
        });
        // The header is built after the adapter is attached. A null commentInfo leaves the list
        // without a header and holder null.
        initHeadView(this.commentInfo);
    }

    /**
     * 踢出键盘  发送btn  事件回调
     */
    private void showInputDialog(String commentId, int showType) {
        if (dialog == null) {
            dialog = new CommentDialog();
        }
        // The dialog is reused, but the send listener is replaced on each show, so a send always
        // goes to the commentId of the latest call.
        dialog.setSendClickListener((view, commentText) -> {
            //用户输入完毕 点击发送按钮
            mPresenter.commitReply(commentId, DataModelTranslateUtils.translateReplyInterfaceType(sourceType), commentText);

        });
        dialog.setShowType(showType);
        dialog.show(getTBaseActivity().getSupportFragmentManager(), TAG);

    }

    /**
     * Default entry point, opening the dialog with the keyboard rather than the emoji panel.
     */
    private void showInputDialog(String commentId) {
        showInputDialog(commentId, CommentDialog.SHOW_KEYBOARD);

    }

    @OnClick({R.id.lcv_text, R.id.lcv_emoji, R.id.frl_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lcv_text:
                // The bottom text and emoji bars reply to the header comment itself, not to a
                // reply row.
                showInputDialog(this.commentInfo.getId());
                break;
            case R.id.lcv_emoji:
                showInputDialog(this.commentInfo.getId(), CommentDialog.SHOW_EMOJI);


                break;
            case R.id.frl_cancel:
                ((BaseFragmentSwitcherActivity) getTBaseActivity()).removeFragment(ReplyPageFragment.class);
                break;
        }
    }

    @Override
    public void refreshView(List<CommentInfoBean> data) {
        // Stops the refresh spinner for both the first and later pages.
        operatorStatusView(false);
        if (pageNum == 1) {
            adapter.setNewData(data);
        } else {
            // Later pages are appended, and a page shorter than 30 tells the adapter there is
            // nothing more to load.
            adapter.notifyDataChangedAfterLoadMore(data, data.size() == 30);
        }
        // The count comes from commentInfo, not from how many rows are loaded.
        frlTvReplyNum.setText(commentInfo.getReply_num() + "条回复");
    }

    @Override
    public void onPraiseReplySuccess(String id) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            CommentInfoBean bean = adapter.getData().get(i);
            if (id.equals(bean.getId())) {
                // top_num is stored as a string and must parse as an integer. A value of "4"
                // becomes "5", and top_status is set to "1" so the row draws as praised.
                int topNum = Integer.valueOf(bean.getTop_num()) + 1;
                bean.setTop_status("1");
                bean.setTop_num(String.valueOf(topNum));
                if (-101 != replyPraisePosition) {
                    // The single header view takes adapter position 0, so the matched row's data
                    // position is shifted by one.
                    adapter.notifyItemChanged(i + 1, "1");
                }
                break;
            }
        }
    }

    @Override
    public void onReplyCommitSuccess(CommentInfoBean data) {
        // reply_num is kept as a string on commentInfo and must be numeric. It is incremented
        // there so later header and footer text stays in step.
        int replyNumInt = Integer.valueOf(commentInfo.getReply_num()) + 1;
        String replyNum = "" + replyNumInt;
        commentInfo.setReply_num(replyNum);
        holder.hrTvReplyNum.setText(String.valueOf(replyNumInt) + " 条回复");
        // The new reply goes to data position 0, the first row under the header.
        adapter.add(0, data);
        int shownReplyNum = adapter.getData().size();
        // The footer shows the larger of the loaded row count and the stored count: a stored 5
        // with 7 rows loaded shows 7条回复.
        shownReplyNum = shownReplyNum > replyNumInt ? shownReplyNum : replyNumInt;
        frlTvReplyNum.setText(shownReplyNum + "条回复");

    }

    @Override
    public void onCommentPraiseSuccess() {
        if (holder != null) {
            // The header shows the stored praise count plus one and disables the icon, so the
            // comment cannot be praised again from here; commentInfo itself is not updated.
            int topNumInt = Integer.valueOf(commentInfo.getTop_num()) + 1;
            holder.icTvPraiseNum.setText(String.valueOf(topNumInt));
            holder.icIvPraiseStatus.setImageResource(R.mipmap.icon_praise_accent);
            holder.icIvPraiseStatus.setEnabled(false);
        }
    }

    @Override
    public void showEmpty() {
        // An empty first page only stops the spinner; the adapter data is left as it was.
        operatorStatusView(false);
    }

    @Override
    public void onRefresh() {
        operatorStatusView(true);
        // Reset before the request so the response replaces the list instead of being appended.
        pageNum = 1;
        mPresenter.requestReplyList(pageNum, commentInfo.getId(), DataModelTranslateUtils.translateReplyInterfaceType(sourceType));
    }

    private void operatorStatusView(boolean refreshing) {
        // The swipe layout field stays null until the views are bound, so this guard lets a
        // refresh call arrive before then without a crash.
        if (arSwipeRefreshLayout != null) {
            arSwipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    public void onLoadMoreRequested() {

        // Load-more shows its own footer indicator, so the pull-to-refresh spinner is turned off
        // first.
        operatorStatusView(false);
        // Incremented before the request so refreshView sees a page above 1 and appends.
        pageNum++;
        mPresenter.requestReplyList(pageNum, commentInfo.getId(), DataModelTranslateUtils.translateReplyInterfaceType(sourceType));
    }


    private void initHeadView(CommentInfoBean bean) {
        if (bean == null) {
            return;
        }
        // Old headers are removed first so the list has exactly one header, which the position
        // offset in onPraiseReplySuccess assumes.
        adapter.removeAllHeaderView();
        View headView = LayoutInflater.from(getTBaseActivity()).inflate(R.layout.head_reply, null);
        holder = new HeadViewHolder(headView);
        adapter.addHeaderView(headView);
        ImageLoadUtils.loadRoundHeadImage(this, holder.icIvUserIcon, bean.getImage());
        holder.icTvUserName.setText(bean.getNickname());
        holder.icTvPublishTime.setText(bean.getCreate_time());
        // The per-item reply count in the header layout is hidden; the header's own hrTvReplyNum
        // shows the count.
        holder.icTvReplyNum.setVisibility(View.INVISIBLE);

        // A top_status of "1" means the current user has already praised the comment.
        int resID = "1".equals(bean.getTop_status()) ? R.mipmap.icon_praise_accent : R.mipmap.icon_praise_normal;

        holder.icIvPraiseStatus.setImageResource(resID);
        // Only an unpraised comment gets a click handler; a praised one has its icon disabled.
        if (resID == R.mipmap.icon_praise_normal) {
            holder.icIvPraiseStatus.setOnClickListener(view -> mPresenter.praiseComment(bean.getId(), sourceType));

        } else {
            holder.icIvPraiseStatus.setEnabled(false);

        }
        holder.icTvPraiseNum.setText(bean.getTop_num());
        // A comment addressed to someone gets a coloured "回复 @user:" prefix built as HTML;
        // otherwise the content is shown plain. Both paths decode the content with unicode2String.
        if (!TextUtils.isEmpty(bean.getTo_user())) {
            Spanned commentText;
            commentText = Html.fromHtml("<font color='#323232'>回复 </font>"
                            + "<font color='#26a9e1'>@" + commentInfo.getTo_user()
                            + ":</font>"
                            + "<font color='#323232'>"
                            + DataFormatUtils.unicode2String(commentInfo.getContent())
                            + "</font>"
            );
            holder.icTvContent.setText(commentText);
        } else {
            holder.icTvContent.setText(DataFormatUtils.unicode2String(bean.getContent()));
        }

        // A level of 3 is shown as lv.3.
        String level = String.format("lv.%s", this.commentInfo.getLevel());
        holder.icTvUserLevel.setText(level);
        holder.hrTvReplyNum.setText(commentInfo.getReply_num() + " 条回复");
    }

    /**
     * 点击事件弹出菜单界面
     */
    private void showPopup(View view, CommentInfoBean bean) {
        // Built and measured once. measure(0, 0) passes unspecified size specs, so the content's
        // natural width and height are known for positioning on every later show.
        if (popupWindow == null) {
            View containerView = LayoutInflater.from(getTBaseActivity()).inflate(R.layout.pop_reply_item_menu, null);
            popupWindow = new PopupWindow(containerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));// 设置悬浮效果
            containerView.measure(0, 0);
        }
        View containerView = popupWindow.getContentView();
        int popupWidth = containerView.getMeasuredWidth();
        int popupHeight = containerView.getMeasuredHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // This centres the popup over the tapped view and lets its bottom overlap the view's top
        // by 30 px. For example, x=100, width 200, popup width 120 gives left 140; y=500, popup
        // height 80 gives top 450.
        int left = location[0] + view.getWidth() / 2 - popupWidth / 2;
        int top = location[1] - popupHeight + 30;
        // 30 是微调值
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, left, top);
        // Built on each show so it captures the tapped reply; every handled tap dismisses the
        // popup afterwards.
        View.OnClickListener listener = v -> {
            int clickedId = v.getId();
            if (clickedId == R.id.prim_reply) {
                // Replies to the tapped reply, so its id becomes the dialog's target instead of
                // the header comment.
                showInputDialog(bean.getId());


            } else if (clickedId == R.id.prim_delete) {
                showReminder("删除");
                //TODO  删除指定回复

            } else if (clickedId == R.id.prim_report) {
                mPresenter.reportIllegality(bean.getId(), sourceType);

            } else if (clickedId == R.id.prim_copy) {
                // Copies the decoded text, not the raw stored content.
                PhoneUtils.copy(DataFormatUtils.unicode2String(bean.getContent()), getTBaseActivity());

            }
            popupWindow.dismiss();
        };
        TextView delete = containerView.findViewById(R.id.prim_delete);
        containerView.findViewById(R.id.prim_delete_line);
        TextView reply = containerView.findViewById(R.id.prim_reply);
        TextView copy = containerView.findViewById(R.id.prim_copy);
        TextView report = containerView.findViewById(R.id.prim_report);
        // Listeners are reattached on every show because the previous ones hold the previously
        // tapped reply.
        report.setOnClickListener(listener);
        copy.setOnClickListener(listener);
        reply.setOnClickListener(listener);
        FxLog.i(TAG, " userID =%s  || uid =%s", UserDataUtils.getUserBean().getUser_id(), bean.getUid());
    }

    /**
     * Holds the header row's views. The constructor binds them through ButterKnife, which fills
     * these fields by id from the inflated header layout.
     */
    static class HeadViewHolder {
        @BindView(R.id.ic_iv_userIcon)
        ImageView icIvUserIcon;
        @BindView(R.id.ic_tv_userName)
        TextView icTvUserName;
        @BindView(R.id.ic_tv_userLevel)
        TextView icTvUserLevel;
        @BindView(R.id.ic_iv_praiseStatus)
        ImageView icIvPraiseStatus;
        @BindView(R.id.ic_tv_praiseNum)
        TextView icTvPraiseNum;
        @BindView(R.id.ic_tv_content)
        TextView icTvContent;
        @BindView(R.id.ic_tv_publishTime)
        TextView icTvPublishTime;
        @BindView(R.id.ic_tv_replyNum)
        TextView icTvReplyNum;
        @BindView(R.id.hr_tv_replyNum)
        TextView hrTvReplyNum;

        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
