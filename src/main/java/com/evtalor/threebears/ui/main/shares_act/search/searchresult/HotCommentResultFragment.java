/*
 * Lists hot comments that match the search keyword, thirty per page, and opens the news item or
 * video a comment belongs to when it is tapped. It reuses the refresh and paging state inherited
 * from VideoResultFragment but asks for the hotComment type. The adapter is given the keyword both
 * when it is created and on each refresh, so it holds the keyword of the current search. Replies
 * are matched against the request counter, so replies from an older search are discarded once a
 * newer one starts.
 */
package com.evtalor.threebears.ui.main.shares_act.search.searchresult;

import android.os.Bundle;

import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.SearchHotCommentResultAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.entity.SearchHotCommentBean;
import com.evtalor.threebears.model.request_entity.SearchReq;
import com.evtalor.threebears.model.response_entity.SearchHotCommentResultRes;
import com.evtalor.threebears.ui.main.shares_act.newsinfo.NewsInfoActivity;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class HotCommentResultFragment extends VideoResultFragment {
    private String content;
    private SearchReq searchReq;
    private SearchHotCommentResultAdapter commentResultAdapter;

    @Override
    protected void initBundleData() {
        if (getArguments() != null) {
            content = getArguments().getString("content");
        }
        // The adapter is made here, before initView, so the keyword from the arguments can be set
        // on it straight away.
        commentResultAdapter = new SearchHotCommentResultAdapter();
        commentResultAdapter.setSearchWord(content);
    }

    @Override
    public void initView() {
        crrSwipeRefresh.setOnRefreshListener(this);
        crrSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        crrRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getTBaseActivity()));
        crrRecyclerView.setHasFixedSize(false);
        // The page size of thirty matches the size check that decides whether load-more stays
        // open.
        commentResultAdapter.openLoadMore(30, true);
        commentResultAdapter.setOnLoadMoreListener(this);
        crrRecyclerView.setAdapter(commentResultAdapter);
        commentResultAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            SearchHotCommentBean searchHotCommentBean = (SearchHotCommentBean) adapter.getItem(position);
            if (searchHotCommentBean == null) {
                return;
            }
            if (view.getId() == R.id.iumcomv_rootLayout) {
                // Type 5 opens the news page and type 4 opens the video player, both by link_id;
                // other types do nothing.
                if ("5".equals(searchHotCommentBean.getType())) {
                    NewsInfoActivity.jumpToNewsInfoActivity(getTBaseActivity(), searchHotCommentBean.getLink_id());
                } else if ("4".equals(searchHotCommentBean.getType())) {
                    VideoPlayActivity.jumpToVideoPlayActivity(getTBaseActivity(), searchHotCommentBean.getLink_id());
                }
            }
        });
        searchData();
    }

    public static HotCommentResultFragment newInstance(String content) {
        HotCommentResultFragment resultFragment = new HotCommentResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        resultFragment.setArguments(bundle);
        return resultFragment;
    }

    @Override
    public void searchData() {
        if (searchReq == null) {
            searchReq = new SearchReq();
        }
        searchReq.setKeyword(content);
        searchReq.setType("hotComment");
        searchReq.setPage(pageNum);
        // A page-1 request takes a new token and later pages share it, so any reply from before
        // the latest first-page search is ignored. For example, with token 2 in flight, refresh
        // makes the counter 3, and the token-2 reply returns early.
        final int request = pageNum == 1 ? ++requestNum : requestNum;
        TbHttpUtils.getHttpApi().postFormData(ApiName.BASE_search2, RequestFormat.format(searchReq), new FXHttpResponse<SearchHotCommentResultRes>(getTBaseActivity()) {
            @Override
            public void onSuccess(SearchHotCommentResultRes response) {
                if (request != requestNum) {
                    return;
                }
                operatorRefreshView(false);
                showEmptyView(1);
                if (pageNum == 1) {
                    // A first page replaces all rows; later pages are appended.
                    commentResultAdapter.setNewData(response.getData().getData_list());
                } else {
                    // a full page means more results may follow
                    commentResultAdapter.notifyDataChangedAfterLoadMore(response.getData().getData_list(), response.getData().getData_list().size() == 30);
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
                    commentResultAdapter.notifyDataChangedAfterLoadMore(null, false);
                } else {
                    showEmptyView(errorCode);
                }
            }
        });
    }

    @Override
    public void refresh(String content) {
        this.content = content;
        // Paging restarts at one so the next reply replaces the list and takes a fresh request
        // token.
        pageNum = 1;
        // Old rows are cleared right away, and the new word is set on the adapter before the
        // search so the incoming rows are shown with it.
        commentResultAdapter.getData().clear();
        commentResultAdapter.notifyDataSetChanged();
        commentResultAdapter.setSearchWord(content);
        searchData();
    }
}
