/*
 * Screen listing the subscribed authors, with pull-to-refresh, paged loading and a local name
 * search. Pages from SubscribeAnchorListPresenter reach refreshView, which fills the adapter and
 * copies all shown rows into originalList. search filters originalList into searchResultList, at
 * most once per INTERVAL, and clearing the box restores a copy of originalList. An unsubscribe
 * result returns through onUnsubscribeAnchorSuccess. pageNum is shared by refresh, load-more and
 * refreshView, which use it to choose between replacing and appending rows.
 */
package com.evtalor.threebears.ui.main.mine.subscribeanchorlist;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.SubscribeAnchorAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.model.entity.AnchorBean;
import com.evtalor.threebears.ui.main.shares_act.anchorzone.AnchorZoneActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;
import com.evtalor.threebears.utils.KeyBoardUtils;
import com.evtalor.threebears.utils.Verifier;

import java.util.ArrayList;
import java.util.List;

public class SubscribeAnchorListActivity extends MVPBaseActivity<SubscribeAnchorListContract.View, SubscribeAnchorListPresenter> implements SubscribeAnchorListContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    private static final String TAG = "SubscribeAnchorListActivity";

    @BindView(R.id.asal_recyclerView)
    RecyclerView asalRecyclerView;
    @BindView(R.id.asal_swipteRefreshView)
    SwipeRefreshLayout asalSwipeRefreshLayout;
    @BindView(R.id.asal_et_search)
    EditText asalEtSearch;
    @BindView(R.id.asal_ll_mask)
    LinearLayout asalLlMask;

    SubscribeAnchorAdapter adapter;
    /**
     * originalList holds every loaded row and is the source for search. searchResultList holds the
     * current matches.
     */
    private List<AnchorBean> originalList;
    private List<AnchorBean> searchResultList;

    /**
     * The page last requested. onRefresh resets it to 1 and load-more raises it before the
     * request, so refreshView can tell a first page from an appended one.
     */
    int pageNum = 1;

    @BindView(R.id.asal_tv_noResult)
    View tvNoResult;

    @Override
    protected void initIntentData() {
        adapter = new SubscribeAnchorAdapter();
        originalList = new ArrayList<>();
        searchResultList = new ArrayList<>();
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.act_subscribe_anchor_list);
    }

    @Override
    protected void initView() {
        setNormalTitleBar(true, "全部作者");
        asalEtSearch.clearFocus();

        asalEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                asalEtSearch.removeCallbacks(searchLater);
                if (Verifier.isNotNUll(s.toString())) {
                    // The search runs at once if at least INTERVAL ms have passed since the last
                    // one, else when they have. Example: after a search at 5000 ms, a keystroke at
                    // 5600 ms is searched at 6000 ms with the text as it is then.
                    if (lastSearchTime == 0 || System.currentTimeMillis() - lastSearchTime >= INTERVAL) {
                        search(s.toString());
                    } else {
                        asalEtSearch.postDelayed(searchLater, INTERVAL - (System.currentTimeMillis() - lastSearchTime));
                    }
                } else {
                    // An empty box shows the mask again and gives the adapter a copy of
                    // originalList. Removing a row from the adapter's list therefore never touches
                    // originalList by itself.
                    asalLlMask.setVisibility(View.VISIBLE);
                    tvNoResult.setVisibility(View.GONE);
                    asalRecyclerView.setVisibility(View.VISIBLE);
                    adapter.setNewData(new ArrayList<>(originalList));
                }
            }
        });

        asalSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        asalSwipeRefreshLayout.setOnRefreshListener(this);
        asalRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        asalRecyclerView.setHasFixedSize(false);
        asalRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        // In a row, the unsubscribe button sends a status change and the root layout opens that
        // author's zone.
        adapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            AnchorBean clickItem = (AnchorBean) adapter.getItem(position);
            if (clickItem != null && view.getId() == R.id.isal_tv_unsubscribe) {
                // The new status flips the current one: "0" sends "1", and any other value sends
                // "0".
                mPresenter.unsubscribeAnchor(clickItem.getId(), clickItem.getType(),
                        clickItem.getOrder_status().equals("0") ? "1" : "0");
            } else if (view.getId() == R.id.ia_rootLayout) {
                AnchorZoneActivity.jumpToAnchorZoneActivity(this, clickItem.getId());
            }
        });
        mPresenter.requestAnchorList(pageNum);
    }

    /**
     * Time of the last search, 0 until the first one. INTERVAL is the minimum gap between
     * searches, in milliseconds.
     */
    private long lastSearchTime = 0;
    private static final int INTERVAL = 1000;
    /**
     * Searches the text as it is when run; posted for a keystroke within INTERVAL of the last search.
     */
    private final Runnable searchLater = () -> search(asalEtSearch.getText().toString());


    /**
     * The mask covers the search box until tapped. Tapping hides it, enables and focuses the box,
     * and shows the keyboard.
     */
    @OnClick(R.id.asal_ll_mask)
    public void onViewClicked() {
        asalLlMask.setVisibility(View.GONE);
        asalEtSearch.setEnabled(true);
        asalEtSearch.requestFocus();
        KeyBoardUtils.setInputVisible(this, asalEtSearch);
    }

    @Override
    public void refreshView(List<AnchorBean> data) {
        operatorStatusView(false, false);
        // Page 1 replaces the data and turns on load-more with a page size of 30.
        if (pageNum == 1) {
            adapter.setNewData(data);
            adapter.openLoadMore(30, true);
        } else {
            // A later page is appended. Load-more stays on only for a full page: 30 rows keep it,
            // 12 rows end it.
            adapter.notifyDataChangedAfterLoadMore(data, data.size() == 30);
        }
        // originalList is rebuilt from every row now in the adapter, so search covers all loaded
        // pages.
        refreshOriginalList(adapter.getData());
    }

    /**
     * The empty-data view, inflated on first use and reused afterwards.
     */
    private View empty;

    @Override
    public void onUnsubscribeAnchorSuccess(String id) {
        if (adapter.getData() == null || adapter.getData().size() <= 0) return;
        // Walks from the end and removes only the first match. The row leaves originalList too
        // (a list apart from the shown one, which may be a search result) before the removal is
        // animated at index i.
        for (int i = adapter.getData().size() - 1; i >= 0; i--) {
            AnchorBean bean = adapter.getData().get(i);
            if (Verifier.A_Equals_B(id, bean.getId())) {
                adapter.getData().remove(bean);
                originalList.remove(bean);
                adapter.notifyItemRemoved(i);
                return;
            }
        }

    }

    @Override
    public void showEmpty() {
        operatorStatusView(false, true);
    }

    @Override
    public void onRefresh() {
        // Shows the spinner, then reloads from page 1, which refreshView treats as a replacement.
        operatorStatusView(true, false);
        pageNum = 1;
        mPresenter.requestAnchorList(pageNum);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is raised before the request so that refreshView appends the result.
        pageNum++;
        mPresenter.requestAnchorList(pageNum);
        operatorStatusView(false, false);
    }

    private void operatorStatusView(boolean isRefreshing, boolean isShowEmpty) {
        // The refresh layout is null once the bindings are cleared, so it is checked before use.
        if (asalSwipeRefreshLayout != null) {
            asalSwipeRefreshLayout.setRefreshing(isRefreshing);
        }
        if (empty == null) {
            empty = LayoutInflater.from(this).inflate(R.layout.layout_emty_nodata, null);
        }
        // The empty view is attached only when requested. Passing false leaves any attached empty
        // view in place.
        if (isShowEmpty) {
            adapter.setEmptyView(empty);
        }
    }

    /**
     * Matches by case-sensitive substring of the name. For example, key "xa" matches "xab" but not
     * "XAB".
     */
    private void search(String key) {
        searchResultList.clear();
        for (int i = 0; i < originalList.size(); i++) {
            AnchorBean bean = originalList.get(i);
            if (bean.getName().contains(key)) {
                searchResultList.add(bean);
            }
        }
        // With no match, the list is hidden behind the no-result text and the adapter keeps its
        // previous rows.
        if (searchResultList.size() == 0) {
            tvNoResult.setVisibility(View.VISIBLE);
            asalRecyclerView.setVisibility(View.GONE);
        } else {
            tvNoResult.setVisibility(View.GONE);
            asalRecyclerView.setVisibility(View.VISIBLE);
            adapter.setNewData(searchResultList);
        }
        // The time is recorded after filtering, and the throttle in afterTextChanged measures from
        // it.
        lastSearchTime = System.currentTimeMillis();
    }

    /**
     * Replaces the contents in place, so the same list object stays the search source.
     */
    private void refreshOriginalList(List<AnchorBean> data) {
        originalList.clear();
        originalList.addAll(data);
    }


}
