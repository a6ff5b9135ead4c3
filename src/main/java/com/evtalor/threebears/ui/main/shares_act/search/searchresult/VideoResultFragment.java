/*
 * Shows video search hits for a keyword as a paged list with pull-to-refresh and load-more. The
 * keyword comes from the arguments set by newInstance, or later from refresh(). initBundleData
 * reads it and builds the adapter that initView then wires up, so initBundleData has to run first;
 * initView ends by asking for the first page. searchData posts the keyword, type "video" and
 * pageNum, and its callbacks either replace the list (page 1) or append to it. pageNum is shared
 * state: onRefresh and refresh reset it to 1, onLoadMoreRequested raises it, and a failed later
 * page lowers it again.
 */
package com.evtalor.threebears.ui.main.shares_act.search.searchresult;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.SearchResultVideoAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.InterfaceCode;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.model.request_entity.SearchReq;
import com.evtalor.threebears.model.response_entity.SearchVideoResultRes;
import com.evtalor.threebears.ui.base.BaseFxTvFragment;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.evtalor.threebears.utils.FxLog;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import java.util.List;

public class VideoResultFragment extends BaseFxTvFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ResultPage {
    private static final String TAG = "VideoResultFragment -alive";
    @BindView(R.id.crr_recyclerView)
    RecyclerView crrRecyclerView;
    @BindView(R.id.crr_swipeRefresh)
    SwipeRefreshLayout crrSwipeRefresh;
    @BindView(R.id.len_rootLayout)
    View emptyView;
    private String content;
    /**
     * Page the next searchData call asks for; 1 means the rows are replaced rather than appended
     * to.
     */
    int pageNum = 1;
    /**
     * Counts the requests for page 1. An answer to a request sent before the last of them (a
     * refresh or a new keyword came after it) is stale and dropped.
     */
    int requestNum;
    private SearchResultVideoAdapter adapter;
    private SearchReq searchReq;


    /**
     * Returns, in pixels, the title bar height plus the tab layout height, both read from
     * dimension resources.
     */
    public int getReminderMargin() {
        return getResources().getDimensionPixelOffset(R.dimen.tbase_titleBarLayout_height)
                + getResources().getDimensionPixelOffset(R.dimen.tableLayout_height);
    }

    /**
     * Stores the keyword under "content" in the arguments, where initBundleData reads it back.
     */
    public static VideoResultFragment newInstance(String content) {
        VideoResultFragment fragment = new VideoResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void searchData() {
        FxLog.i(TAG, "开始请求数据");
        // One request object is reused; each call overwrites keyword, type and page before
        // sending.
        if (this.searchReq == null) {
            this.searchReq = new SearchReq();
        }

        this.searchReq.setKeyword(content);
        this.searchReq.setType("video");
        this.searchReq.setPage(pageNum);
        // Only page-1 requests bump the counter, and a load-more request carries the number of the
        // page-1 request before it. E.g. a refresh makes it 3 and page 2 also carries 3; if a new
        // keyword then makes it 4, the page-2 answer with 3 is dropped.
        final int request = pageNum == 1 ? ++requestNum : requestNum;

        // The callbacks run later and read pageNum as it is then, not as it was when the request
        // was sent.
        TbHttpUtils.getHttpApi().postFormData(ApiName.BASE_search2, RequestFormat.format(searchReq), new FXHttpResponse<SearchVideoResultRes>(getTBaseActivity()) {
            @Override
            public void onSuccess(SearchVideoResultRes res) {
                FxLog.i(TAG, "onSuccess");
                if (request != requestNum) {
                    return;
                }
                // A success hides the empty view by passing a code other than NODATA_4000.
                showEmptyView(1);
                operatorRefreshView(false);
                // setData reads pageNum at this moment to choose between replacing and appending.
                setData(res.getData().getData_list());
            }

            @Override
            public void onFailure(int code, String message) {
                FxLog.i(TAG, "onFailure");
                if (request != requestNum) {
                    return;
                }
                operatorRefreshView(false);
                // A later page that fails keeps the rows and ends load-more, back on the last page
                // loaded. On page 1, code 4000 shows the empty view; any other code hides it.
                if (pageNum > 1) {
                    pageNum--;
                    adapter.notifyDataChangedAfterLoadMore(null, false);
                } else {
                    showEmptyView(code);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        FxLog.i(TAG, "onResume");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FxLog.i(TAG, "onDestroyView");
    }

    /**
     * Creates the adapter here so initView and refresh find it; content stays null when the
     * fragment has no arguments.
     */
    @Override
    protected void initBundleData() {
        if (getArguments() != null) {
            this.content = getArguments().getString("content");
        }

        adapter = new SearchResultVideoAdapter();
        adapter.setSearchWord(content);
        FxLog.i(TAG, "initBundleData");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.common_refresh_recyclerview;
    }

    @Override
    public void initView() {
        FxLog.i(TAG, "initView");
        crrSwipeRefresh.setOnRefreshListener(this);
        crrSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        crrRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getTBaseActivity()));
        crrRecyclerView.setHasFixedSize(false);
        // The page size of 30 set here is the same one setData uses to decide whether more pages
        // remain.
        adapter.openLoadMore(30, true);
        adapter.setOnLoadMoreListener(this);
        crrRecyclerView.setAdapter(adapter);

        // Only taps on a row's isrv_rootLayout child open the player with the item's id; taps on
        // other children, or positions with no item, do nothing.
        adapter.setOnRecyclerViewItemChildClickListener((adapter1, view, position) -> {
            VideoListInfoBean info = (VideoListInfoBean) adapter1.getItem(position);
            if (info == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.isrv_rootLayout:
                    VideoPlayActivity.jumpToVideoPlayActivity(getTBaseActivity(), info.getId());
                    break;
                default:
            }

        });

        // The first page is requested as soon as the views are wired, with whatever keyword the
        // arguments held.
        searchData();
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1; searchData then bumps requestNum, so any answer
        // still in flight is dropped.
        pageNum = 1;
        searchData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Stops any swipe refresh indicator before asking for the next page.
        operatorRefreshView(false);
        pageNum++;
        searchData();
    }

    private void setData(List<VideoListInfoBean> list) {
        // Page 1 replaces all rows. Later pages are appended, and load-more stays open only when
        // exactly 30 rows arrived: e.g. 30 rows keep it open, 12 rows end it.
        if (this.pageNum == 1) {
            adapter.setNewData(list);
        } else {
            adapter.notifyDataChangedAfterLoadMore(list, list.size() == 30);
        }
    }

    public void operatorRefreshView(boolean isRefreshing) {
        // Null once the views are unbound, which a late network callback can find.
        if (crrSwipeRefresh != null) {
            crrSwipeRefresh.setRefreshing(isRefreshing);
        }
    }

    public void showEmptyView(int code) {
        // The view is null once unbound, so a late response leaves it.
        if (emptyView == null) {
            return;
        }
        if (code == InterfaceCode.NODATA_4000) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }


    @Override
    public void refresh(String content) {
        // Used for a new keyword: the old rows are cleared at once and the adapter gets the new
        // search word. The page-1 request then bumps requestNum, so answers for the old keyword
        // are discarded.
        this.content = content;
        pageNum = 1;
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        adapter.setSearchWord(content);
        searchData();
    }

}
