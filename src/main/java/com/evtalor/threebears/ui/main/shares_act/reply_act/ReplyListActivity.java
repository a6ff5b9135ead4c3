/*
 * Shows one comment as a header above a paged list of its replies, and lets the user like, reply
 * to, copy or report entries. The activity takes the comment and a source type from its intent,
 * then builds the header and list. It then calls onRefresh, which asks the presenter for page 1,
 * and the presenter answers through the View callbacks such as refreshView, onReplyCommitSuccess
 * and the praise callbacks. pageNum is shared between the two request methods and refreshView,
 * which uses it to choose between replacing the list and appending a page. Refresh, load-more and
 * the input box all read commentInfo's id, so the intent must carry the comment.
 */
package com.evtalor.threebears.ui.main.shares_act.reply_act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import com.evtalor.threebears.ui.main.mine.usercenter.UserCenterActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;
import com.evtalor.threebears.utils.DataFormatUtils;
import com.evtalor.threebears.utils.DataModelTranslateUtils;
import com.evtalor.threebears.utils.FxLog;
import com.evtalor.threebears.utils.PhoneUtils;
import com.evtalor.threebears.utils.UserDataUtils;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

import java.util.List;

public class ReplyListActivity
		extends MVPBaseActivity<ReplyListContract.View, ReplyListPresenter>
		implements ReplyListContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.ar_recyclerView)
    RecyclerView    arRecyclerView;
    @BindView(R.id.ar_swipeRefreshLayout)
    SwipeRefreshLayout arSwipeRefreshLayout;
    @BindView(R.id.lcv_iv_commentNum)
    ImageView       lcvIvCommentNum;
    @BindView(R.id.icv_rootLayout)
    FrameLayout     icvRootLayout;
    /**
     * Created in initIntentData; initView attaches it to the list, so that hook must have run
     * first.
     */
    ReplyAdapter adapter;
    /**
     * Set by initHeadView when the header is first inflated. It stays null if the intent carried
     * no comment, which is why onCommentPraiseSuccess checks it.
     */
    private HeadViewHolder holder;
    private String		   sourceType;
    private PopupWindow       popupWindow;
    private CommentDialog dialog;

    private CommentInfoBean commentInfo;

    private static final    String	TAG     = "ReplyListActivity";
    /**
     * The 1-based page of the latest request: onRefresh resets it to 1 and onLoadMoreRequested
     * advances it before asking.
     */
    private                 int		pageNum = 1;
    /**
     * -101 means no reply like has been started from this list. The click handler stores the
     * tapped position, and onPraiseReplySuccess does its partial rebind only once this is set.
     */
    private int replyPraisePosition = -101;

    @Override
    protected void initIntentData() {

        // Without an intent, both commentInfo and sourceType stay null.
        if (getIntent() != null) {
            // The extra keys must match the ones written by jumpToReplyListActivity.
            commentInfo = getIntent().getParcelableExtra("CommentInfoBean");
            sourceType = getIntent().getStringExtra("sourceType");
        }
        adapter = new ReplyAdapter();
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.act_reply);
    }

    @Override
    protected void initView() {
        setNormalTitleBar(true, "回复评论");

        arSwipeRefreshLayout.setOnRefreshListener(this);
        arSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        arRecyclerView.setHasFixedSize(false);
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
        arRecyclerView.setLayoutManager(manager);
        arRecyclerView.setAdapter(adapter);
        // 30 matches the page-size test in refreshView, where a page of exactly 30 rows keeps
        // load-more enabled.
        adapter.openLoadMore(30, true);
        adapter.setOnLoadMoreListener(this);

        adapter.setOnRecyclerViewItemChildClickListener((adapter1, view, position) -> {
            CommentInfoBean item = (CommentInfoBean) adapter1.getItem(position);
            // A null item from getItem ends the handler with no action.
            if (item == null) {
                return;
            }
            switch (view.getId()) {

                case R.id.ic_iv_praiseStatus:
                    // This only marks that a reply like came from this list; the success callback
                    // finds the row by reply id, not by this position.
                    replyPraisePosition = position;
                    mPresenter.praiseReply(item.getId(), sourceType);
                    break;
                case R.id.ic_iv_userIcon:
                case R.id.ic_tv_userName:
                    //                    跳转用户详情页面
                    UserCenterActivity.jumpTpUserCenterActivity(ReplyListActivity.this, item.getUid());
                    break;
                case R.id.ic_rootLayout:
                    //                    item点击事件，弹出操作菜单
                    showPopup(view, item);
                    break;
                default:
                    break;

            }

        });
        // The header is built before the first request, so holder exists when later callbacks
        // update its counts.
        initHeadView(commentInfo);
        onRefresh();
    }

    private void showInputDialog(String commentId) {
        // The dialog is built once and reused. The send listener is replaced on every call, so a
        // send goes to the commentId of the latest call.
        if (dialog == null) {
            dialog = new CommentDialog();
        }
        // commitReply gets the translated source type, as requestReplyList does, while the praise
        // and report calls get sourceType unchanged.
        dialog.setSendClickListener((v, inputText) -> mPresenter.commitReply(commentId, DataModelTranslateUtils.translateReplyInterfaceType(sourceType), inputText));
        dialog.setShowType(CommentDialog.SHOW_KEYBOARD);
        dialog.show(getSupportFragmentManager(), TAG);
    }

    @OnClick(R.id.icv_rootLayout)
    public void onViewClicked() {
        // The input box under the list always replies to the header comment; replies to a single
        // reply go through the popup's reply item.
        showInputDialog(commentInfo.getId());
    }

    @Override
    public void refreshView(List<CommentInfoBean> list) {
        //刷新列表
        operatorStatusView(false);
        // Page 1 replaces the data and later pages are appended. A page shorter than 30 tells the
        // adapter that no more pages follow.
        if (pageNum == 1) {
            adapter.setNewData(list);
        } else {
            adapter.notifyDataChangedAfterLoadMore(list, list.size() == 30);
        }
        // The title shows the larger of the server count and the rows loaded: reply_num "12" with
        // 15 rows gives "15 条回复". Integer.valueOf throws on a non-numeric reply_num.
        int replyNum = Integer.valueOf(commentInfo.getReply_num());
        int adapterSize = adapter.getData().size();
        setTitle((adapterSize > replyNum ? adapterSize : replyNum) + " 条回复");
    }

    /**
     * 点赞回复评论成功
     */
    @Override
    public void onPraiseReplySuccess(String id) {

        // Linear search by reply id that stops at the first match. The liked state is applied
        // locally: top_num "7" becomes "8" and top_status becomes "1".
        outterloop:
        for (int i = 0; i < adapter.getData().size(); i++) {
            CommentInfoBean replyBean = adapter.getData().get(i);
            if (id.equals(replyBean.getId())) {
                int topNum = Integer.valueOf(replyBean.getTop_num()) + 1;
                replyBean.setTop_status("1");
                replyBean.setTop_num(String.valueOf(topNum));
                //局部刷新数据
                if (-101 != replyPraisePosition) {
                    // The header takes adapter position 0, so the matched reply at data index 2 is
                    // drawn at adapter position 3. The "1" payload asks for a partial rebind.
                    adapter.notifyItemChanged(i + 1, "1");
                }
                break outterloop;
            }
        }
    }

    @Override
    public void onReplyCommitSuccess(CommentInfoBean commentBean) {
        // The count is written back into commentInfo so a later refreshView starts from the new
        // total. The new reply goes to data index 0, directly under the header.
        int replyNum = Integer.valueOf(commentInfo.getReply_num());
        replyNum++;
        commentInfo.setReply_num(String.valueOf(replyNum));
        setTitle(replyNum + " 条回复");
        holder.hrTvReplyNum.setText(String.valueOf(replyNum) + " 条回复");
        adapter.add(0, commentBean);
    }

    /**
     * The bean travels as a Parcelable extra, so the cast throws at runtime if CommentInfoBean
     * does not implement Parcelable.
     */
    public static void jumpToReplyListActivity(Context context, CommentInfoBean bean, String sourceType) {
        Intent intent = new Intent(context, ReplyListActivity.class);
        intent.putExtra("CommentInfoBean", (Parcelable) bean);
        intent.putExtra("sourceType", sourceType);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Shows the spinner and restarts at page 1; refreshView or showEmpty turns the spinner off
        // again.
        operatorStatusView(true);
        pageNum = 1;
        mPresenter.requestReplyList(pageNum, commentInfo.getId(), DataModelTranslateUtils.translateReplyInterfaceType(sourceType));
    }

    @Override
    public void onLoadMoreRequested() {
        // Keeps the pull-to-refresh spinner hidden while the adapter shows its own load-more
        // footer.
        operatorStatusView(false);
        pageNum++;
        mPresenter.requestReplyList(pageNum, commentInfo.getId(), DataModelTranslateUtils.translateReplyInterfaceType(sourceType));
    }

    private void operatorStatusView(boolean refreshing) {
        // The layout is null before binding and after unbind, so callbacks that arrive at those
        // times skip the spinner.
        if (arSwipeRefreshLayout != null) {
            arSwipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    /**头部评论点赞成功*/
    @Override
    public void onCommentPraiseSuccess() {
        if (holder != null) {
            // The count comes from commentInfo, whose top_num is left unchanged, so the header
            // shows top_num plus one: "4" becomes "5". Disabling the icon blocks a second like.
            int commentPraiseNum = Integer.valueOf(commentInfo.getTop_num());
            commentPraiseNum++;
            holder.icTvPraiseNum.setText(String.valueOf(commentPraiseNum));
            holder.icIvPraiseStatus.setImageResource(R.mipmap.icon_praise_accent);
            holder.icIvPraiseStatus.setEnabled(false);
        }
    }

    @Override
    public void showEmpty() {
        // An empty result only stops the spinner; rows already shown stay.
        operatorStatusView(false);
    }

    private void initHeadView(CommentInfoBean commentInfo) {
        if(commentInfo ==null){
            return;
        }
        // The header is inflated only once. If the adapter already has header children, the
        // existing holder is reused and only its contents are rebound.
        if (adapter.getHeaderLayout() == null || adapter.getHeaderLayout().getChildCount() == 0) {
            View headView = LayoutInflater.from(this).inflate(R.layout.head_reply, null);
            holder = new HeadViewHolder(headView);
            adapter.addHeaderView(headView);
        }

        ImageLoadUtils.loadRoundHeadImage(this, holder.icIvUserIcon, commentInfo.getImage());
        holder.icTvUserName.setText(commentInfo.getNickname());
        holder.icTvPublishTime.setText(commentInfo.getCreate_time());
        holder.icTvReplyNum.setVisibility(View.INVISIBLE);
        // top_status "1" means already liked, which shows the accent icon and disables it.
        // Otherwise a click sends praiseComment, which is answered by onCommentPraiseSuccess.
        int praiseStatusResId =
                "1".equals(commentInfo.getTop_status()) ? R.mipmap.icon_praise_accent : R.mipmap.icon_praise_normal;
        holder.icIvPraiseStatus.setImageResource(praiseStatusResId);
        if (praiseStatusResId == R.mipmap.icon_praise_normal) {
            holder.icIvPraiseStatus.setOnClickListener(v -> mPresenter.praiseComment(commentInfo.getId(), sourceType));
        } else {
            holder.icIvPraiseStatus.setEnabled(false);
        }
        holder.icTvPraiseNum.setText(commentInfo.getTop_num());
        // With a to_user set, HTML font tags prefix a grey "回复" and a blue @name. In both branches
        // the content first goes through DataFormatUtils.unicode2String.
        if (!TextUtils.isEmpty(commentInfo.getTo_user())) {
            Spanned commentText = Html.fromHtml("<font color='#323232'>回复 </font>" + "<font color='#26a9e1'>@" +
                                                commentInfo.getTo_user() + ":</font>" + "<font color='#323232'>"+ DataFormatUtils.unicode2String(commentInfo.getContent())+"</font>");
            holder.icTvContent.setText(commentText);
        } else {
            holder.icTvContent.setText(DataFormatUtils.unicode2String(commentInfo.getContent()));
        }
        holder.icTvUserLevel.setText(String.format("lv.%s", commentInfo.getLevel()));
        holder.hrTvReplyNum.setText(commentInfo.getReply_num() + " 条回复");
    }

    private void showPopup(View v, CommentInfoBean bean) {
        // The popup is created once, and its menu view is measured with unspecified specs; that
        // size centres every later showing.
        if (popupWindow == null) {
            View menuView = LayoutInflater.from(this).inflate(R.layout.pop_reply_item_menu, null);
            popupWindow = new PopupWindow(menuView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
            menuView.measure(0, 0);
        }
        View contentView = popupWindow.getContentView();
        int measuredWidth = contentView.getMeasuredWidth();
        int measureHeight = contentView.getMeasuredHeight();
        //获取item在屏幕中的绝对坐标
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // NO_GRAVITY means x and y are absolute screen coordinates. The menu is centred over the
        // row: for a row at x=0 that is 1080 wide, with a 300-wide menu, x = 390. It sits above
        // the row, overlapping it by 30 px.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x + v.getWidth() / 2 - measuredWidth / 2, y - measureHeight + 30);
        // A new listener is built on each showing and captures this row's bean, so menu actions
        // apply to the row tapped last. Each wired item dismisses the popup after its action.
        View.OnClickListener listener = menuItem -> {
            switch (menuItem.getId()) {
                case R.id.prim_report:
                    //举报
                    mPresenter.reportIllegality(bean.getId(), sourceType);
                    break;
                case R.id.prim_delete:
                    //删除
                    showReminder("删除");
                    break;
                case R.id.prim_copy:
                    //复制
                    PhoneUtils.copy(DataFormatUtils.unicode2String(bean.getContent()), ReplyListActivity.this);
                    break;
                case R.id.prim_reply:
//                    回复
                    showInputDialog(bean.getId());
                    break;
                default:
                    break;
            }
            popupWindow.dismiss();
        };
        contentView.findViewById(R.id.prim_delete_line);
        TextView prim_reply = contentView.findViewById(R.id.prim_reply);
        TextView prim_copy  = contentView.findViewById(R.id.prim_copy);
        TextView prim_report = contentView.findViewById(R.id.prim_report);
        // Report, copy and reply are rewired on every showing, which replaces the previous row's
        // listener.
        prim_report.setOnClickListener(listener);
        prim_copy.setOnClickListener(listener);
        prim_reply.setOnClickListener(listener);
        FxLog.i(TAG, " userID =%s  || uid =%s", UserDataUtils.getUserBean().getUser_id(), bean.getUid());
    }

    /**
     * Holds the header's views. ButterKnife.bind fills them through
     * ReplyListActivity$HeadViewHolder_ViewBinding, which ButterKnife finds by the nested class's
     * binary name.
     */
    static class HeadViewHolder {

        @BindView(R.id.ic_iv_userIcon)
        ImageView icIvUserIcon;
        @BindView(R.id.ic_tv_userName)
        TextView  icTvUserName;
        @BindView(R.id.ic_tv_userLevel)
        TextView  icTvUserLevel;
        @BindView(R.id.ic_iv_praiseStatus)
        ImageView icIvPraiseStatus;
        @BindView(R.id.ic_tv_praiseNum)
        TextView  icTvPraiseNum;
        @BindView(R.id.ic_tv_content)
        TextView  icTvContent;
        @BindView(R.id.ic_tv_publishTime)
        TextView  icTvPublishTime;
        @BindView(R.id.ic_tv_replyNum)
        TextView  icTvReplyNum;
        @BindView(R.id.hr_tv_replyNum)
        TextView  hrTvReplyNum;

        HeadViewHolder(View headView) {
            ButterKnife.bind(this, headView);
        }
    }
}
