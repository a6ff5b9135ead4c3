/*
 * Shows the locally stored video browsing history in a list and lets the user open an entry or
 * wipe the whole history. initIntentData builds the adapter, and initView wires the title bar
 * delete button and the list, then asks the presenter to load rows. The presenter answers through
 * refreshView or showEmpty, and both of these stop the loading animation started in initView.
 */
package com.evtalor.threebears.ui.main.mine.visitvideodetailhistoryacitivy;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.VisitVideoHistoryAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.model.entity.VideoInfoDb;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;

import java.util.List;

/**
 * desc   : 视频详情页面浏览记录的页面
 */

public class VisitVideoDetailHistoryAcitivyActivity extends MVPBaseActivity<VisitVideoDetailHistoryAcitivyContract.View, VisitVideoDetailHistoryAcitivyPresenter> implements VisitVideoDetailHistoryAcitivyContract.View {


    @BindView(R.id.cr_recyclerView)
    RecyclerView crRecyclerView;
    @BindView(R.id.len_rootLayout)
    LinearLayout lenRootLayout;
    /**
     * Created in initIntentData and used by initView, so initView depends on that earlier call
     * having run.
     */
    private VisitVideoHistoryAdapter videoHistoryAdapter;

    @Override
    protected void initIntentData() {
        videoHistoryAdapter = new VisitVideoHistoryAdapter();
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.common_recyclerview);
    }

    @Override
    protected void initView() {
        setNormalTitleBar(true, "历史记录");
        if (getTitleBar() != null) {
            getTitleBar().getRightBtn().setButtonDrawable(R.mipmap.icon_delete_ligth);
            getTitleBar().getRightBtn().setOnClickListener(view -> {
                new AlertDialog
                        .Builder(this, R.style.md_dialog)
                        .setMessage("确认清空历史记录?")
                        .setPositiveButton("删除", (dialogInterface, i) -> {
                            // The database delete runs asynchronously with no callback, so the
                            // local list is emptied and redrawn right away instead of waiting for
                            // a reload.
                            mPresenter.clearAll();
                            videoHistoryAdapter.getData().clear();
                            videoHistoryAdapter.notifyDataSetChanged();
                            showEmpty();
                        })
                        .setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss())
                        .create()
                        .show();
            });
        }
        // Load-more is turned off because the presenter returns every history row in one query.
        videoHistoryAdapter.openLoadMore(false);
        crRecyclerView.setHasFixedSize(false);
        crRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        crRecyclerView.setAdapter(videoHistoryAdapter);
        videoHistoryAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            VideoInfoDb videoInfoDb = (VideoInfoDb) adapter.getItem(position);
            // getItem can yield null for a position outside the data, so the jump happens only for
            // a real row and passes its getFxVId value.
            if (videoInfoDb != null)
                VideoPlayActivity.jumpToVideoPlayActivity(VisitVideoDetailHistoryAcitivyActivity.this, videoInfoDb.getFxVId());
        });
        // The animation started here is stopped only by refreshView or showEmpty.
        showLoadingAnim();
        mPresenter.requestData();
    }

    @Override
    public void refreshView(List<VideoInfoDb> list) {
        hidLoadingAnim();
        videoHistoryAdapter.setNewData(list);
    }


    @Override
    public void showEmpty() {
        hidLoadingAnim();
        lenRootLayout.setVisibility(View.VISIBLE);
    }
}
