/*
 * Builds the screen shown before a search as one outer list of hot search words. Its first row is
 * a header holding a flow list of saved searches, a delete button and a section title. initView
 * wires both adapters, builds the header once and asks the presenter for history and hot words.
 * The presenter answers through refreshHistory and refreshHotSearch. Taps on either list send the
 * word to the host activity through SearchBridge.
 */
package com.evtalor.threebears.ui.main.shares_act.search.historyandhotsearch;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.HotSearchAdatper;
import com.evtalor.threebears.adapter.HotSearchHeadAdatper;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.custom_view.custeom_recycleerview.ExpandRecyclerView;
import com.evtalor.threebears.model.entity.HotSearchBean;
import com.evtalor.threebears.ui.main.shares_act.search.SearchBridge;
import com.evtalor.threebears.ui.mvp.MVPBaseFragment;
import com.library.flowlayout.FlowLayoutManager;

import java.util.List;

/**
 * Shown before a search and whenever the input is cleared. A header lists the saved searches with
 * a button that clears them, and the hot search words follow; a tapped word or saved search goes
 * back to the host activity to search.
 */
public class HistoryAndHotSearchFragment extends MVPBaseFragment<HistoryAndHotSearchContract.View, HistoryAndHotSearchPresenter> implements HistoryAndHotSearchContract.View {
    /**
     * The outer list: the header with the saved searches is its first row, and the hot words
     * follow.
     */
    @BindView(R.id.cr_recyclerView)
    RecyclerView crRecyclerView;
    private HotSearchAdatper hotSearchAdatper;
    private HotSearchHeadAdatper historyAdatper;
    /**
     * Null until the first initView. refreshHistory uses it without a check, so history must be
     * requested only after the header exists; onHiddenChanged checks for null for this reason.
     */
    private ViewHolder viewHolder;
    /**
     * Set in onAttach; while it is null, taps on a word do nothing.
     */
    private SearchBridge searchBridge;

    public static HistoryAndHotSearchFragment newInstance() {
        return new HistoryAndHotSearchFragment();
    }

    @Override
    protected void initBundleData() {
        // Created here so that initView can configure them.
        hotSearchAdatper = new HotSearchAdatper();
        historyAdatper = new HotSearchHeadAdatper();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.common_recyclerview;
    }

    @Override
    public void initView() {
        // Hot words come from a single request with no page, so load-more at the list's end is
        // turned off.
        hotSearchAdatper.openLoadMore(false);
        hotSearchAdatper.openLoadAnimation();
        crRecyclerView.setHasFixedSize(true);
        crRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getTBaseActivity()));
        crRecyclerView.setAdapter(hotSearchAdatper);
        // Only a tap on a row's ihs_rootLayout searches; any other child view of the row is
        // ignored.
        hotSearchAdatper.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            HotSearchBean bean = (HotSearchBean) adapter.getItem(position);
            if (bean != null && view.getId() == R.id.ihs_rootLayout && searchBridge != null) {
                searchBridge.search(bean.getName());
            }
        });
        // Saved-search chips follow the same rule, using their own root id, ihhs_rootLayout.
        historyAdatper.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            HotSearchBean bean = (HotSearchBean) adapter.getItem(position);
            if (bean != null && view.getId() == R.id.ihhs_rootLayout && searchBridge != null) {
                searchBridge.search(bean.getName());
            }
        });

        // The header is built once; a view built again reuses it with the adapter.
        if (viewHolder == null) {
            View headView = LayoutInflater.from(getTBaseActivity()).inflate(R.layout.head_hot_search, null);
            viewHolder = new ViewHolder(headView);
            hotSearchAdatper.addHeaderView(headView);
            // The chip count and widths change the flow layout's height, so its size is not fixed.
            // ExpandRecyclerView then measures it to full height inside the outer list.
            viewHolder.hhsRecyclerView.setHasFixedSize(false);
            viewHolder.hhsRecyclerView.setLayoutManager(new FlowLayoutManager());
            viewHolder.hhsRecyclerView.setAdapter(historyAdatper);
            viewHolder.hhsIvDelteHistory.setOnClickListener(v -> mPresenter.deleteHistory());
        }
        // This runs on every initView, including when the header is reused, so the no-result text
        // is hidden and the title is reset each time.
        viewHolder.hhsTvNoResultDesc.setVisibility(View.GONE);
        viewHolder.hhsTvHotSearchDesc.setText("热门搜索");
        // Both requests come after the header exists, which refreshHistory needs.
        mPresenter.requestHistory();
        mPresenter.requestHotWord();
    }

    /**
     * Shown again after a search, which may have saved a new keyword.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hide or show before the first initView has no header yet, so nothing is requested.
        if (!hidden && viewHolder != null) {
            mPresenter.requestHistory();
        }
    }

    @Override
    public void refreshHistory(List<HotSearchBean> data) {
        // data must be a list, possibly empty; a null list fails at isEmpty on the next line.
        historyAdatper.setNewData(data);
        // With no saved search the history part, its delete button included, is hidden.
        viewHolder.hhsRlHistory.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void refreshHotSearch(List<HotSearchBean> data) {
        hotSearchAdatper.setFirstPosition(0);
        hotSearchAdatper.setNewData(data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            // The host activity must implement SearchBridge; any other activity fails this cast.
            searchBridge = (SearchBridge) activity;
        }
    }

    /**
     * Holds the header's views. Its fields are filled by the ButterKnife binding in the
     * constructor, and the fragment keeps one instance across rebuilt views.
     */
    static class ViewHolder {
        @BindView(R.id.hhs_iv_delteHistory)
        ImageView hhsIvDelteHistory;
        @BindView(R.id.hhs_recyclerView)
        ExpandRecyclerView hhsRecyclerView;
        @BindView(R.id.hhs_rl_history)
        RelativeLayout hhsRlHistory;
        @BindView(R.id.hhs_tv_noResultDesc)
        TextView hhsTvNoResultDesc;
        @BindView(R.id.hhs_tv_hotSearchDesc)
        TextView hhsTvHotSearchDesc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
