/*
 * Shows the videos in one watch-later list and lets the user check videos and delete them.
 * jumToWatchLaterVideoListActivity passes the list id and name as intent extras. initIntentData
 * reads them and creates the adapter and the selection list, and the other methods depend on both.
 * initView wires the title's right button as the edit-mode toggle and asks the presenter to load,
 * which answers through refreshView or onErrorHandlerView. Row toggles and check-all keep
 * waitToDelete in step with the adapter's checked flags, and the delete button sends that list.
 * onDeleteSuccess then removes those items, leaves edit mode and posts a refresh event.
 */
package com.evtalor.threebears.ui.main.mine.watchlater.watchlatervideolist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.WatchLaterVideoAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.model.entity.WatchLaterVideoBean;
import com.evtalor.threebears.ui.main.mine.watchlater.WatchLaterActivity;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WatchLaterVideoListActivity extends MVPBaseActivity<WatchLaterVideoListContract.View, WatchLaterVideoListPresenter> implements WatchLaterVideoListContract.View {
    private static final String TAG = "WatchLaterVideoListActivity";
    @BindView(R.id.awv_recyclerView)
    RecyclerView crRecyclerView;
    @BindView(R.id.awv_tv_checkAll)
    TextView awvTvCheckAll;
    @BindView(R.id.awv_tv_delete)
    TextView awvTvDelete;
    @BindView(R.id.awv_ll_edit)
    LinearLayout awvLlEdit;

    @BindView(R.id.len_rootLayout)
    View emptyView;


    /**
     * Holds the displayed videos; each bean's checked flag (1 checked, 0 unchecked) is the source
     * from which waitToDelete is rebuilt.
     */
    WatchLaterVideoAdapter watchLaterVideoAdapter;
    private String playListName;
    private String watchLaterId;
    /**
     * Selected videos; this same list object is handed to the presenter on delete and comes back
     * as delList in onDeleteSuccess.
     */
    private List<WatchLaterVideoBean> waitToDelete;


    @Override
    protected void initIntentData() {
        // If an extra is missing, watchLaterId stays null and is still sent by the load request.
        if (getIntent() != null) {
            watchLaterId = getIntent().getStringExtra("watchLaterId");
            playListName = getIntent().getStringExtra("playListName");
        }
        // Created here rather than in initView so the adapter and selection list exist before any
        // view wiring uses them.
        watchLaterVideoAdapter = new WatchLaterVideoAdapter();
        waitToDelete = new ArrayList<>();

    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.act_watchlater_videolist);
        // The title is the list name read in initIntentData.
        setNormalTitleBar(true, playListName);

    }

    /**
     * Switching mode either way clears every check, so the delete count always restarts at zero
     * and the next check-all tap checks all.
     */
    private void resetEditMode(boolean isEditMode) {
        watchLaterVideoAdapter.setEditMode(isEditMode);
        awvLlEdit.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        // Unchecks every item and empties waitToDelete, so the delete label shows a count of 0.
        checkAll(false);
        awvTvCheckAll.setTag(false);
        awvTvCheckAll.setText("全选");
        getTitleBar().getRightBtn().setText(isEditMode ? "取消" : "管理");
    }

    /**
     * 不管是不是全选还是取消全选 都更新waitToDelete
     *
     * @param check
     */
    private void checkAll(boolean check) {
        for (WatchLaterVideoBean data : watchLaterVideoAdapter.getData()) {
            data.setChecked(check ? 1 : 0);
        }
        watchLaterVideoAdapter.notifyDataSetChanged();
        if (!check) {
            //空出
            waitToDelete.clear();
        } else {
            waitToDelete.clear();
            waitToDelete.addAll(watchLaterVideoAdapter.getData());
        }
        awvTvDelete.setText(String.format("删除(%s)", waitToDelete.size()));
    }

    /**
     * Rescans every item rather than adding or removing only the tapped one, so the list and count
     * can't drift; 3 checked of 5 gives a count of 3.
     */
    private void updateWatiDeleteList() {
        waitToDelete.clear();
        if (watchLaterVideoAdapter.getData() != null) {
            for (WatchLaterVideoBean data : watchLaterVideoAdapter.getData()) {
                if (data.getChecked() == 1) {
                    waitToDelete.add(data);
                }
            }
        }
        awvTvDelete.setText(String.format("删除(%s)", waitToDelete.size()));
    }

    @Override
    protected void initView() {
        RadioButton rightBtn = getTitleBar().getRightBtn();
        rightBtn.setText("管理");
        rightBtn.setOnClickListener(v -> resetEditMode(!watchLaterVideoAdapter.isEditMode()));
        // Hidden until refreshView receives a list, so edit mode can't be entered before loading
        // finishes.
        rightBtn.setVisibility(View.INVISIBLE);
        // The tag records the check-all state as a Boolean, which onViewClicked reads to decide
        // the next action.
        awvTvCheckAll.setTag(false);
        awvTvCheckAll.setText("全选");

        crRecyclerView.setHasFixedSize(false);
        crRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        // Load-more is off because the presenter fetches only page 1.
        watchLaterVideoAdapter.openLoadMore(false);
        crRecyclerView.setAdapter(watchLaterVideoAdapter);

        watchLaterVideoAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            WatchLaterVideoBean data = (WatchLaterVideoBean) adapter.getItem(position);
            // Outside edit mode, tapping a row opens the player. In edit mode, only the check
            // button toggles the item, and row taps do nothing.
            if (data != null && view.getId() == R.id.iwv_rootLayout && !watchLaterVideoAdapter.isEditMode()) {
                VideoPlayActivity.jumpToVideoPlayActivity(this,data.getId());
            } else if (data != null && view.getId() == R.id.iwv_rb && watchLaterVideoAdapter.isEditMode()) {
                // Flips the flag between 1 and 0, then rebuilds the selection from all items.
                data.setChecked(data.getChecked() == 1 ? 0 : 1);
                watchLaterVideoAdapter.notifyItemChanged(position);
                updateWatiDeleteList();
            }
        });

        // Loading is asynchronous; results arrive in refreshView or onErrorHandlerView.
        mPresenter.request(watchLaterId);

    }

    public static void jumToWatchLaterVideoListActivity(Context context, String listId, String listName) {
        Intent targetIntent = new Intent(context, WatchLaterVideoListActivity.class);
        targetIntent.putExtra("watchLaterId", listId);
        targetIntent.putExtra("playListName", listName);
        context.startActivity(targetIntent);
    }

    @Override
    public void refreshView(List<WatchLaterVideoBean> datas) {
        watchLaterVideoAdapter.setNewData(datas);
        // The manage button appears after any successful load, even one with an empty list.
        getTitleBar().getRightBtn().setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeleteSuccess(List<WatchLaterVideoBean> delList) {
        // Must run before resetEditMode: delList is the waitToDelete list, and checkAll(false)
        // clears it, which would leave nothing to remove.
        watchLaterVideoAdapter.getData().removeAll(delList);
        watchLaterVideoAdapter.notifyDataSetChanged();
        resetEditMode(false);
        // Once the last video is gone, the empty view appears and the manage button is hidden
        // again.
        if (watchLaterVideoAdapter.getData().size() == 0) {
            onErrorHandlerView(true);
            getTitleBar().getRightBtn().setVisibility(View.INVISIBLE);
        }
        // Posts the refresh constant defined by WatchLaterActivity so its subscribers can reload.
        EventBus.getDefault().post(WatchLaterActivity.EVENT_REFRESH_DATA);
    }


    @Override
    public void onErrorHandlerView(boolean isError) {
        emptyView.setVisibility(isError ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.awv_tv_checkAll, R.id.awv_tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.awv_tv_checkAll:
                // Only an explicit false checks all; true or a missing tag unchecks everything.
                Boolean ischeckAll = (Boolean) awvTvCheckAll.getTag();
                if (ischeckAll != null && !ischeckAll) {
                    awvTvCheckAll.setTag(true);
                    checkAll(true);
                    awvTvCheckAll.setText("取消全选");
                } else {
                    awvTvCheckAll.setTag(false);
                    checkAll(false);
                    awvTvCheckAll.setText("全选");
                }
                break;
            case R.id.awv_tv_delete:
                //删除
                mPresenter.deleteList(watchLaterId, waitToDelete);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and drops the selection list; the list is nulled, so nothing
        // may touch it afterwards.
        waitToDelete.clear();
        waitToDelete = null;
    }
}
