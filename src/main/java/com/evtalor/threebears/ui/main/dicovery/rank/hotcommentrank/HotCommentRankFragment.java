/*
 * Shows the hot-comment ranking as a pull-to-refresh list. initView wires up the list and the
 * swipe layout, then loads once through the presenter's request. The presenter answers with
 * refreshView, which stops the spinner and replaces the adapter's data, or with
 * onErrorHandlerView, which only stops the spinner. Tapping a row's root layout opens a video or a
 * news page, chosen by the row's type and link id.
 */
package com.evtalor.threebears.ui.main.dicovery.rank.hotcommentrank;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.RankHotCommentAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.model.entity.RankHotCommentBean;
import com.evtalor.threebears.ui.main.shares_act.newsinfo.NewsInfoActivity;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseFragment;

import java.util.List;

public class HotCommentRankFragment
        extends MVPBaseFragment<HotCommentRankContract.View, HotCommentRankPresenter>
        implements HotCommentRankContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in initView, so refreshView and the click listener depend on initView having run
     * first.
     */
    RankHotCommentAdapter adapter;

    public HotCommentRankFragment() {}

    @Override
    protected void initBundleData() {

    }

    @BindView(R.id.crr_recyclerView)
    RecyclerView crrRecyclerView;

    @BindView(R.id.crr_swipeRefresh)
    SwipeRefreshLayout crrSwipeRefresh;

    @Override
    public void initView() {
        adapter = new RankHotCommentAdapter();
        adapter.openLoadMore(false);
        crrRecyclerView.setHasFixedSize(false);
        crrRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getTBaseActivity()));
        crrRecyclerView.setAdapter(adapter);
        adapter.openLoadMore(false);

        crrSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        crrSwipeRefresh.setOnRefreshListener(this);

        // Only clicks on the child with id irh_rootlayout count; clicks on other children, and
        // rows whose item is null, are ignored.
        adapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            RankHotCommentBean bean = (RankHotCommentBean) adapter.getItem(position);
            if (bean != null && view.getId() == R.id.irh_rootlayout) {
                rootLayoutClick(bean);
            }
        });

        // Initial load; unlike a swipe gesture, this call shows no spinner, because
        // setRefreshing(true) is never called here.
        onRefresh();
    }

    // Type "4" opens a video, type "5" opens a news article
    private void rootLayoutClick(RankHotCommentBean bean) {
        if (bean != null) {
            // Any other type, such as "3", does nothing.
            if ("4".equals(bean.getType())) {
                VideoPlayActivity.jumpToVideoPlayActivity(getTBaseActivity(), bean.getLink_id());
            } else if ("5".equals(bean.getType())) {
                NewsInfoActivity.jumpToNewsInfoActivity(getTBaseActivity(), bean.getLink_id());
            }
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.request();
    }

    @Override
    public void refreshView(List<RankHotCommentBean> list) {
        operatorView(false);
        adapter.setNewData(list);
    }

    @Override
    public void onErrorHandlerView(boolean isOn) {
        operatorView(false);
    }

    /**
     * The null check covers callbacks that arrive after unbind has set the layout field to null.
     */
    private void operatorView(boolean isRefresh) {
        if (crrSwipeRefresh != null) crrSwipeRefresh.setRefreshing(isRefresh);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.common_refresh_recyclerview;
    }


}
