/*
 * Shows a task center screen with a sign-in button, an invite-friends banner and four task
 * sections, each in its own ExpandRecyclerView with its own TaskCenterAdapter. Adapters are built
 * in createView and attached in initView, which then shows a loading animation and asks the
 * presenter for data. The presenter answers with refreshView or onErrorHandlerView. refreshView
 * stores the response, sets the sign-in button and fills the sections, giving each a header whose
 * tap swaps its adapter between the full task list and a shared empty list. Sign-in taps go to the
 * presenter, which calls back onSignInSuccess.
 */
package com.evtalor.threebears.ui.main.mine.taskcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.TaskCenterAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.custom_view.custeom_recycleerview.ExpandRecyclerView;
import com.evtalor.threebears.model.entity.TaskCenterBean;
import com.evtalor.threebears.model.entity.TaskClassBean;
import com.evtalor.threebears.ui.main.shares_act.WebAct;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskCenterActivity extends MVPBaseActivity<TaskCenterContract
        .View, TaskCenterPresenter> implements TaskCenterContract.View {


    @BindView(R.id.atc_rb_sigin_in)
    RadioButton atcRbSiginIn;
    @BindView(R.id.atc_newBietasks)
    ExpandRecyclerView atcNewBietasks;
    @BindView(R.id.atc_inviteFriends)
    LinearLayout atcInviteFriends;
    @BindView(R.id.atc_rv_interactTask)
    ExpandRecyclerView atcRvInteractTask;
    @BindView(R.id.atc_rv_recreationTask)
    ExpandRecyclerView atcRvRecreationTask;
    @BindView(R.id.atc_rv_extraRewards)
    ExpandRecyclerView atcRvextraRewards;
    //签到logo
    @BindView(R.id.atc_iv_sigin_in_daily)
    ImageView atcIvSiginInDaily;
    //邀请好友图片
    @BindView(R.id.atc_iv_inviteFriends)
    ImageView atcIvInviteFriends;
    @BindView(R.id.ll_iv_img)
    ImageView llIvImg;

    /**
     * There is one adapter per section, built in createView so they exist before initView attaches
     * them and before any data arrives.
     */
    private TaskCenterAdapter newBieAdapter;
    private TaskCenterAdapter interactAdapter;
    private TaskCenterAdapter recreationAdapter;
    private TaskCenterAdapter extraAdapter;

    /**
     * The full task list of each section is kept so that a collapsed section, which shows
     * emptyList, can be refilled on the next header tap.
     */
    private List<TaskClassBean.Task> newBieList;
    private List<TaskClassBean.Task> interactList;
    private List<TaskClassBean.Task> recreationList;
    private List<TaskClassBean.Task> extraList;
    /**
     * One empty list, created in initIntentData, is shared by all four sections as their collapsed
     * state.
     */
    private List<TaskClassBean.Task> emptyList;
    /**
     * There is one header holder per section, set only when that section is filled; a section
     * whose data is missing keeps a null holder.
     */
    ViewHolder newBieHoler;
    ViewHolder interactHolder;
    ViewHolder recreationHolder;
    ViewHolder extraHolder;

    /**
     * Holds the latest response; it stays null until the first refreshView, and the invite-friends
     * click checks for that.
     */
    private TaskCenterBean taskCenterBean;

    @Override
    protected void initIntentData() {
        emptyList=new ArrayList<>();
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // The layout and the adapters are both prepared here because initView uses the bound views
        // and the adapters.
        setContentLayout(R.layout.act_task_center);
        newBieAdapter = new TaskCenterAdapter();
        interactAdapter = new TaskCenterAdapter();
        recreationAdapter = new TaskCenterAdapter();
        extraAdapter = new TaskCenterAdapter();

    }

    @Override
    protected void initView() {
        setNormalTitleBar(true, "任务中心");

        // For each section, load-more is turned off, the adapter is attached, and
        // setHasFixedSize(false) is set because the item count changes whenever a header collapses
        // or expands the list.
        newBieAdapter.openLoadMore(false);
        atcNewBietasks.setAdapter(newBieAdapter);
        atcNewBietasks.setHasFixedSize(false);
        atcNewBietasks.setLayoutManager(new CustomLinearLayoutManager(this));

        interactAdapter.openLoadMore(false);
        atcRvInteractTask.setAdapter(interactAdapter);
        atcRvInteractTask.setHasFixedSize(false);
        atcRvInteractTask.setLayoutManager(new CustomLinearLayoutManager(this));

        recreationAdapter.openLoadMore(false);
        atcRvRecreationTask.setAdapter(recreationAdapter);
        atcRvRecreationTask.setHasFixedSize(false);
        atcRvRecreationTask.setLayoutManager(new CustomLinearLayoutManager(this));

        extraAdapter.openLoadMore(false);
        atcRvextraRewards.setAdapter(extraAdapter);
        atcRvextraRewards.setHasFixedSize(false);
        atcRvextraRewards.setLayoutManager(new CustomLinearLayoutManager(this));

        // The loading animation is hidden again by refreshView or by onErrorHandlerView, whichever
        // the presenter calls.
        showLoadingAnim();
        mPresenter.request();
    }


    @OnClick({R.id.atc_inviteFriends, R.id.atc_rb_sigin_in})
    public void onViewClicked(View view) {
        // Both ids reach this method through the debounced listeners set in
        // TaskCenterActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.atc_rb_sigin_in:
                mPresenter.signIn();
                break;
            case R.id.atc_inviteFriends:
                // The invite link comes from the last response, so a tap before the data has
                // loaded does nothing.
                if (taskCenterBean!=null)
                WebAct.goWebAct(this,"邀请好友",WebAct.TYPE_NORMAL, taskCenterBean.getInvite_friend().getLink());
                break;
        }
    }

    @Override
    public void onSignInSuccess() {
        // Disabling the button blocks further sign-in requests from this screen until refreshView
        // enables it again.
        atcRbSiginIn.setBackgroundResource(R.drawable.sp_sign_in);
        atcRbSiginIn.setEnabled(false);

    }

    @Override
    public void onErrorHandlerView(boolean isEmptyData) {
        // Base error handling runs first, then the animation started in initView is hidden.
        super.onErrorHandlerView(isEmptyData);
        hidLoadingAnim();
    }

    @Override
    public void refreshView(TaskCenterBean taskCenterBean) {
        hidLoadingAnim();
        this.taskCenterBean=taskCenterBean;
        // A sign status of "1" shows the signed-in drawable and text and disables the button; any
        // other value, including null, enables it.
        if ("1".equals(taskCenterBean.getSign_status())) {
            atcRbSiginIn.setBackgroundResource(R.drawable.sp_sign_in);
            atcRbSiginIn.setText("已签到");
            atcRbSiginIn.setEnabled(false);
        } else {
            atcRbSiginIn.setText("签到");
            atcRbSiginIn.setEnabled(true);
            atcRbSiginIn.setBackgroundResource(R.drawable.sp_sign_no);
        }
        ImageLoadUtils.loadRoundRectImage(this, atcIvInviteFriends, taskCenterBean.getInvite_friend().getImage());
        initNewBieTask(taskCenterBean.getNovice_task());
        // Daily sections are matched by position: index 0 is interact, 1 is recreation and 2 is
        // extra. With only two entries, the extra section gets no header or data.
        List<TaskClassBean> daily_task = taskCenterBean.getDaily_task();
        if (daily_task.size() >= 3)
            initExtraTask(daily_task.get(2));
        if (daily_task.size() >= 2)
            initRecreationTask(daily_task.get(1));
        if (daily_task.size() >= 1)
            initInteractTask(daily_task.get(0));

    }

    private void initNewBieTask(List<TaskClassBean> novice_task) {
        // Only the first novice group is used, and a null or empty list leaves the section
        // untouched.
        if (novice_task == null || novice_task.size() == 0 || novice_task.get(0) == null) return;
        newBieList = novice_task.get(0).getTask();
        // Unlike the daily sections, this one starts expanded: the data is set now and the arrow
        // points down.
        newBieAdapter.setNewData(newBieList);

        // A fresh header is inflated for each section, and ViewHolder binds its four views.
        View head = LayoutInflater.from(this).inflate(R.layout.head_taskcenter, null);
        newBieHoler = new ViewHolder(head);
        newBieAdapter.addHeaderView(head);
        newBieHoler.htLabelArrow.setImageResource(R.mipmap.icon_play_arrow_down_dark);
        newBieHoler.htLabelName.setText(novice_task.get(0).getTitle());
        ImageLoadUtils.loadRoundRectImage(this, newBieHoler.htLabelIcon, novice_task.get(0).getImage());

        newBieHoler.htLabel.setOnClickListener(v -> {
            // The toggle works on the current contents: a non-empty adapter collapses to emptyList
            // with the right arrow, and an empty one reloads newBieList with the down arrow. If
            // newBieList is itself empty, every tap takes the expand branch.
            if (newBieAdapter.getData().size() != 0) {
                newBieHoler.htLabelArrow.setImageResource(R.mipmap
                        .icon_title_arrow_rigth_drak);
                newBieAdapter.setNewData(emptyList);
            } else {
                newBieHoler.htLabelArrow.setImageResource(R.mipmap
                        .icon_play_arrow_down_dark);
                newBieAdapter.setNewData(newBieList);
            }
        });

    }

    private void initInteractTask(TaskClassBean taskClassBean) {
        // A missing group or task list leaves the section without a header.
        if (taskClassBean == null || taskClassBean.getTask() == null) return;
        interactList = taskClassBean.getTask();

        // The section starts collapsed, with only the header added and the arrow pointing right;
        // the first tap finds size 0 and loads interactList.
        View head = LayoutInflater.from(this).inflate(R.layout.head_taskcenter, null);
        interactHolder = new ViewHolder(head);
        interactAdapter.addHeaderView(head);
        interactHolder.htLabelArrow.setImageResource(R.mipmap
                .icon_title_arrow_rigth_drak);
        interactHolder.htLabelName.setText(taskClassBean.getTitle());
        ImageLoadUtils.loadRoundRectImage(this, interactHolder.htLabelIcon, taskClassBean.getImage());

        interactHolder.htLabel.setOnClickListener(v -> {
            // For example, with three tasks the first tap shows them (size 0, so interactList is
            // set), and the second tap sees size 3 and collapses to emptyList.
            if (interactAdapter.getData().size() != 0) {
                interactHolder.htLabelArrow.setImageResource(R.mipmap
                        .icon_title_arrow_rigth_drak);
                interactAdapter.setNewData(emptyList);
            } else {
                interactHolder.htLabelArrow.setImageResource(R.mipmap
                        .icon_play_arrow_down_dark);
                interactAdapter.setNewData(interactList);
            }
        });
    }

    private void initRecreationTask(TaskClassBean taskClassBean) {
        // Uses the same collapsed-start pattern as initInteractTask, applied to daily_task index
        // 1.
        if (taskClassBean == null || taskClassBean.getTask() == null) return;
        recreationList = taskClassBean.getTask();

        View head = LayoutInflater.from(this).inflate(R.layout.head_taskcenter, null);
        recreationHolder = new ViewHolder(head);
        recreationAdapter.addHeaderView(head);
        recreationHolder.htLabelArrow.setImageResource(R.mipmap
                .icon_title_arrow_rigth_drak);
        recreationHolder.htLabelName.setText(taskClassBean.getTitle());
        ImageLoadUtils.loadRoundRectImage(this, recreationHolder.htLabelIcon, taskClassBean.getImage());

        // An empty adapter means the section is collapsed, so the tap loads recreationList;
        // otherwise it switches to emptyList.
        recreationHolder.htLabel.setOnClickListener(v -> {
            if (recreationAdapter.getData().size() != 0) {
                recreationHolder.htLabelArrow.setImageResource(R.mipmap
                        .icon_title_arrow_rigth_drak);
                recreationAdapter.setNewData(emptyList);
            } else {
                recreationHolder.htLabelArrow.setImageResource(R.mipmap
                        .icon_play_arrow_down_dark);
                recreationAdapter.setNewData(recreationList);
            }
        });
    }

    private void initExtraTask(TaskClassBean taskClassBean) {
        // Uses the same collapsed-start pattern, applied to daily_task index 2; this section is
        // filled only when at least three daily groups arrive.
        if (taskClassBean == null || taskClassBean.getTask() == null) return;
        extraList = taskClassBean.getTask();

        View head = LayoutInflater.from(this).inflate(R.layout.head_taskcenter, null);
        extraHolder = new ViewHolder(head);
        extraAdapter.addHeaderView(head);
        extraHolder.htLabelArrow.setImageResource(R.mipmap
                .icon_title_arrow_rigth_drak);
        extraHolder.htLabelName.setText(taskClassBean.getTitle());
        ImageLoadUtils.loadRoundRectImage(this, extraHolder.htLabelIcon, taskClassBean.getImage());

        // The tap swaps between extraList and the shared emptyList and turns the arrow to match.
        extraHolder.htLabel.setOnClickListener(v -> {
            if (extraAdapter.getData().size() != 0) {
                extraHolder.htLabelArrow.setImageResource(R.mipmap
                        .icon_title_arrow_rigth_drak);
                extraAdapter.setNewData(emptyList);
            } else {
                extraHolder.htLabelArrow.setImageResource(R.mipmap
                        .icon_play_arrow_down_dark);
                extraAdapter.setNewData(extraList);
            }
        });
    }

    /**
     * 卷列表头
     */
    static class ViewHolder {
        /**
         * These are header view ids, filled by ButterKnife in the constructor below.
         */
        @BindView(R.id.atc_iv_icon)
        ImageView htLabelIcon;
        @BindView(R.id.ht_label_name)
        TextView htLabelName;
        @BindView(R.id.ht_label_arrow)
        ImageView htLabelArrow;
        @BindView(R.id.ht_label)
        LinearLayout htLabel;

        /**
         * Fills the four fields from the inflated header through
         * TaskCenterActivity$ViewHolder_ViewBinding, and throws if an id is missing from the
         * layout.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
