/*
 * Shows an anchor's albums as a paged list with pull-to-refresh and load-more, and opens an
 * album's videos when a row is tapped. newInstance stores the anchor id in the arguments, and
 * initBundleData reads it back and builds the adapter before initView wires the views and asks the
 * presenter for page 1. pageNum is state shared by all paths: refresh resets it to 1, load-more
 * raises it, and a failed later page lowers it again. The presenter answers through refreshView,
 * which replaces the rows for page 1 and appends them otherwise, or through onErrorHandlerView.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone.album;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.AnchorAlbumAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.model.entity.AnchorAlbumListBean;
import com.evtalor.threebears.ui.main.shares_act.albumvideos.AlbumVideosActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseFragment;

import java.util.List;

public class AlbumFragment extends MVPBaseFragment<AlbumContract.View, AlbumPresenter>
        implements AlbumContract.View, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.crr_recyclerView)
    RecyclerView crrRecyclerView;
    @BindView(R.id.crr_swipeRefresh)
    SwipeRefreshLayout crrSwipeRefresh;
    @BindView(R.id.len_rootLayout)
    View emptyView;
    private AnchorAlbumAdapter adapter;
    /**
     * Page last requested, starting at 1; refreshView reads it to choose between replacing and
     * appending rows.
     */
    private int pageNum = 1;
    /**
     * Stays empty if the fragment has no arguments, for example when it was built without
     * newInstance.
     */
    private String anchorId = "";

    public static AlbumFragment newInstance(String anchorId) {

        AlbumFragment fragment = new AlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("anchorId", anchorId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundleData() {
        if(getArguments() != null){
            anchorId = getArguments().getString("anchorId");
        }
        adapter = new AnchorAlbumAdapter();
    }

    @Override
    public void initView() {
        crrSwipeRefresh.setOnRefreshListener(this);
        crrSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        adapter.setOnLoadMoreListener(this);
        // The page size of 30 must match the size check in refreshView, because a short last page
        // is what ends load-more.
        adapter.openLoadMore(30,true);
        crrRecyclerView.setAdapter(adapter);
        crrRecyclerView.setHasFixedSize(false);
        crrRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getTBaseActivity()));
        // A tap on any child view of a row opens that album's videos with its id and title; a null
        // item is skipped.
        adapter.setOnRecyclerViewItemChildClickListener((adapter1, view, position) -> {
            AnchorAlbumListBean item = (AnchorAlbumListBean) adapter1.getItem(position);
            if(item!=null){
                AlbumVideosActivity.jumpToAlbumVideosActivity(getTBaseActivity(), item.getId(), item.getTitle());
            }
        });
        // Runs with pageNum still 1, so the first answer replaces the adapter's data instead of
        // appending to it.
        mPresenter.request(pageNum, anchorId);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.common_refresh_recyclerview;
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        mPresenter.request(pageNum, anchorId);
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the call so that refreshView sees the new page and appends; after pages 1
        // and 2 have loaded, this call asks for page 3.
        pageNum++;
        mPresenter.request(pageNum, anchorId);
    }

    @Override
    public void onErrorHandlerView(boolean isFirstPage) {
        crrSwipeRefresh.setRefreshing(false);
        // The empty layout shows only when the first page fails; later failures keep the rows
        // already loaded, and the failed page is asked for again on the next load-more.
        emptyView.setVisibility(isFirstPage ? View.VISIBLE:View.GONE);
        if (!isFirstPage && pageNum > 1) pageNum--;
    }

    @Override
    public void refreshView(List<AnchorAlbumListBean> anchorAlbumList) {
        crrSwipeRefresh.setRefreshing(false);
        emptyView.setVisibility(View.GONE);
        if(pageNum == 1){
            adapter.setNewData(anchorAlbumList);
        }else{
            // More pages are expected only when a full page came back: 30 rows pass true, while 12
            // rows pass false and load-more stops.
            adapter.notifyDataChangedAfterLoadMore(anchorAlbumList, anchorAlbumList.size()==30);
        }
    }

}
