/*
 * Shows one anchor's hot-play ranking for a single period as a plain list and opens the video
 * player when a row's root layout is tapped. The anchor id and period type come from the arguments
 * read in initBundleData, which also builds the adapter that initView later uses. initView sets up
 * the list and calls requestData once; there is no paging or refresh. On success the response
 * replaces the list and hides the empty layout; the no-data code shows the empty layout, and any
 * other error shows a message bar. The month and total subclasses reuse all of this with a
 * different type.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone.hotplay_rank;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.RankVideoAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.InterfaceCode;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.entity.RankVideoBean;
import com.evtalor.threebears.model.request_entity.RankReq;
import com.evtalor.threebears.model.response_entity.RankVideoRes;
import com.evtalor.threebears.ui.base.BaseFxTvFragment;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.rg.function.utils.Common;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class WeekRankFragment extends BaseFxTvFragment{

    @BindView(R.id.cr_recyclerView)
    RecyclerView crRecyclerView;
    @BindView(R.id.len_rootLayout)
    LinearLayout lenRootLayout;
    private String type;

    /**
     * Fixed title sent with every rank request, together with the type and anchor id.
     */
    private final String title = "anchorHot";

    private String anchorId;
    RankVideoAdapter adapter;

    /**
     * Android recreates fragments through the public no-argument constructor, so the arguments
     * Bundle, not constructor parameters, carries the anchor id and type.
     */
    public WeekRankFragment() {
    }

    public static WeekRankFragment newInstance(String anchorId, String type){
        WeekRankFragment fragment = new WeekRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("anchorId",anchorId);
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundleData() {
        if(getArguments() != null){
            type = getArguments().getString("type");
            anchorId = getArguments().getString("anchorId");
        }
        adapter = new RankVideoAdapter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.common_recyclerview;
    }

    @Override
    public void initView() {
        // Load-more is off because the whole ranking arrives in one request.
        adapter.openLoadMore(false);
        crRecyclerView.setAdapter(adapter);
        crRecyclerView.setHasFixedSize(false);
        crRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getTBaseActivity()));
        adapter.setOnRecyclerViewItemChildClickListener((adapter1, view, position) -> {
            RankVideoBean item = (RankVideoBean) adapter1.getItem(position);
            if(item != null) {
                // Only taps on the row's root layout open the player; other child ids are ignored.
                switch (view.getId()) {
                    case R.id.irv_rootLayout:
                        VideoPlayActivity.jumpToVideoPlayActivity(getTBaseActivity(), item.getId());
                        break;
                }
            }
        });
        requestData();
    }

    public void requestData() {
        RankReq rankReq = new RankReq();
        rankReq.setTitle(title);
        rankReq.setType(type);
        rankReq.setAnchor_id(anchorId);
        TbHttpUtils.getHttpApi().postFormData(ApiName.FIND_getRankNew, RequestFormat.format(rankReq), new FXHttpResponse<RankVideoRes>(getTBaseActivity()) {
            @Override
            public void onSuccess(RankVideoRes rankVideoRes) {
                lenRootLayout.setVisibility(View.GONE);
                adapter.setNewData(rankVideoRes.getData());
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // The no-data code shows the empty layout instead of an error bar; the list keeps
                // whatever rows it already held.
                if(code==InterfaceCode.NODATA_4000){
                    lenRootLayout.setVisibility(View.VISIBLE);
                }else{
                    showMessageBar(Common.MESSAGEBAR_NORMAL_TOPMARGIN, errorMsg, -1,-1,-1);
                }
            }
        });
    }
}
