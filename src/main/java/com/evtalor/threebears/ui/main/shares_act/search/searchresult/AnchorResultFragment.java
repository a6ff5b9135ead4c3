/*
 * Lists anchors that match the search keyword, up to thirty per page, and lets the user toggle a
 * subscription on each row. It reuses the swipe-refresh list, page counter and request counter
 * inherited from VideoResultFragment, but overrides the search so it asks for the anchor type.
 * refresh swaps the keyword and restarts at page one, while the load-more and refresh listeners
 * set to this fragment drive later pages. Each search reply is checked against the request
 * counter, so only the latest search updates the list.
 */
package com.evtalor.threebears.ui.main.shares_act.search.searchresult;

import android.os.Bundle;

import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.SubscribeAnchorAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.entity.AnchorBean;
import com.evtalor.threebears.model.entity.CommonSetStatusBean;
import com.evtalor.threebears.model.request_entity.SearchReq;
import com.evtalor.threebears.model.request_entity.SetSubcirbeStatusReq;
import com.evtalor.threebears.model.response_entity.SearchAnchorResultRes;
import com.evtalor.threebears.ui.main.shares_act.anchorzone.AnchorZoneActivity;
import com.rg.function.utils.Common;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class AnchorResultFragment extends VideoResultFragment {
    /**
     * The keyword sent with each search; it is read from the arguments and replaced by refresh.
     */
    private String content;
    /**
     * Made once and reused; the keyword, type and page are overwritten before every request.
     */
    private SearchReq searchReq;
    private SubscribeAnchorAdapter subscribeAnchorAdapter;
    @Override
    public void initView() {
        subscribeAnchorAdapter = new SubscribeAnchorAdapter();
        crrSwipeRefresh.setOnRefreshListener(this);
        crrSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        crrRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getTBaseActivity()));
        crrRecyclerView.setHasFixedSize(false);
        // Thirty matches the size check in onSuccess that decides whether another page may follow.
        subscribeAnchorAdapter.openLoadMore(30, true);
        subscribeAnchorAdapter.setOnLoadMoreListener(this);
        crrRecyclerView.setAdapter(subscribeAnchorAdapter);
        subscribeAnchorAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            AnchorBean anchorBean = (AnchorBean) adapter.getItem(position);
            // The status sent is the opposite of the row's current one: 0 sends 1, and anything
            // else sends 0.
            if (anchorBean != null && view.getId() == R.id.isal_tv_unsubscribe) {
                unsubscribeAnchor(anchorBean.getId(), anchorBean.getOrder_status().equals("0") ? "1" : "0", position);
            } else if (view.getId() == R.id.ia_rootLayout) {
                AnchorZoneActivity.jumpToAnchorZoneActivity(getTBaseActivity(), anchorBean.getId());
            }
        });
        // The first search runs only once the adapter and listeners are in place, so its reply has
        // a list to fill.
        searchData();
    }

    public static AnchorResultFragment newInstance(String content) {
        AnchorResultFragment resultFragment = new AnchorResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        resultFragment.setArguments(bundle);
        return resultFragment;
    }

    @Override
    protected void initBundleData() {
        if (getArguments() != null) {
            content = getArguments().getString("content");
        }
    }

    @Override
    public void searchData() {
        if (searchReq == null) {
            searchReq = new SearchReq();
        }
        searchReq.setKeyword(content);
        searchReq.setType("anchor");
        searchReq.setPage(pageNum);
        // Only a first-page search takes a new token, and later pages reuse it. For example, page
        // 1 raises requestNum to 4; if refresh then starts another search, requestNum becomes 5,
        // and a late page 1 or page 2 reply still carrying 4 is dropped.
        final int request = pageNum == 1 ? ++requestNum : requestNum;
        TbHttpUtils.getHttpApi().postFormData(ApiName.BASE_search2, RequestFormat.format(searchReq), new FXHttpResponse<SearchAnchorResultRes>(getTBaseActivity()) {
            @Override
            public void onSuccess(SearchAnchorResultRes response) {
                if (request != requestNum) {
                    return;
                }
                // A success passes 1 to showEmptyView, while a failure of page 1 passes the error
                // code.
                showEmptyView(1);
                operatorRefreshView(false);
                if (pageNum == 1) {
                    subscribeAnchorAdapter.setNewData(response.getData().getData_list());
                } else {
                    // a full page means more results may follow
                    subscribeAnchorAdapter.notifyDataChangedAfterLoadMore(response.getData().getData_list(), response.getData().getData_list().size() == 30);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (request != requestNum) {
                    return;
                }
                operatorRefreshView(false);
                // A later page that fails keeps the rows and ends load-more, back on the last
                // page loaded.
                if (pageNum > 1) {
                    pageNum--;
                    subscribeAnchorAdapter.notifyDataChangedAfterLoadMore(null, false);
                } else {
                    showEmptyView(errorCode);
                }
            }
        });
    }

    @Override
    public void refresh(String content) {
        this.content = content;
        pageNum = 1;
        // The rows are cleared at once so the old keyword's results do not show while the new
        // search runs.
        subscribeAnchorAdapter.getData().clear();
        subscribeAnchorAdapter.notifyDataSetChanged();
        searchData();
    }

    public void unsubscribeAnchor(String anchorId, String order_status, int position) {
        // One status entry is sent for the single anchor, wrapped in the list that setOrder takes.
        CommonSetStatusBean statusBean = new CommonSetStatusBean(anchorId, "1", order_status);
        List<CommonSetStatusBean> orderList = new ArrayList<>();
        orderList.add(statusBean);
        SetSubcirbeStatusReq req = new SetSubcirbeStatusReq();
        req.setOrder(orderList);

        TbHttpUtils.getHttpApi().postFormData(ApiName.USER_order, RequestFormat.format(req),
                new FXHttpResponse<ResponseFormat>(getTBaseActivity()) {
                    @Override
                    public void onSuccess(ResponseFormat response) {
                        showMessageBar(Common.MESSAGEBAR_NORMAL_TOPMARGIN, response.getMessage(), getResources().getColor(R.color.white), getResources().getColor(R.color.color_reminder_bg), 0);
                        // On success the row is updated locally from the status that was sent,
                        // without reloading the page; position is the one captured when the row
                        // was tapped.
                        subscribeAnchorAdapter.getItem(position).setOrder_status(order_status);
                        subscribeAnchorAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // A failure only shows the message, and the row keeps its old status.
                        showMessageBar(Common.MESSAGEBAR_NORMAL_TOPMARGIN, msg, getResources().getColor(R.color.white), getResources().getColor(R.color.color_reminder_bg), 0);
                    }
                });
    }
}
