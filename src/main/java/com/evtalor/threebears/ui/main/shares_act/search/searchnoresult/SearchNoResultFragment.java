/*
 * Shows the screen for a search that found nothing: a header with the no-result message and a
 * hot-search prompt sits above a list of hot search words. Each resume asks the presenter for hot
 * words, which arrive through refreshHotSearch and replace the list. The searched keyword comes in
 * through setContent. Tapping a hot word sends its name back to the hosting activity through
 * SearchBridge, so the host must implement that interface.
 */
package com.evtalor.threebears.ui.main.shares_act.search.searchnoresult;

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
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.custom_view.custeom_recycleerview.ExpandRecyclerView;
import com.evtalor.threebears.model.entity.HotSearchBean;
import com.evtalor.threebears.ui.main.shares_act.search.SearchBridge;
import com.evtalor.threebears.ui.mvp.MVPBaseFragment;
import com.evtalor.threebears.utils.FxLog;
import com.library.flowlayout.FlowLayoutManager;

import java.util.List;

public class SearchNoResultFragment extends MVPBaseFragment<SearchNoResultContract.View, SearchNoResultPresenter> implements SearchNoResultContract.View {
    @BindView(R.id.cr_recyclerView)
    RecyclerView crRecyclerView;
    private HotSearchAdatper adatper;
    private ViewHolder viewHolder;
    private String content = "";
    private SearchBridge searchBridge;
    private static final String TAG = "SearchNoResultFragment -alive";

    public static SearchNoResultFragment newInstance() {
        return new SearchNoResultFragment();
    }

    /**
     * If initView has not yet built the header, only the field is stored, and initView writes the
     * message from it later.
     */
    public void setContent(String content) {
        this.content = content;
        if (viewHolder != null) {
            viewHolder.hhsTvNoResultDesc.setText(String.format("没有找到于\"%s\"相关的内容", content));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FxLog.i(TAG, "onPause");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FxLog.i(TAG, "onDestroyView");
    }

    @Override
    public void onResume() {
        super.onResume();
        FxLog.i(TAG, "onResume");
        // Runs on every resume, so the hot word list is fetched again each time the screen comes
        // back.
        mPresenter.requestHotWord();
    }

    @Override
    protected void initBundleData() {
        // The adapter is made here because initView later configures it and adds the header to it.
        adatper = new HotSearchAdatper();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.common_recyclerview;
    }

    @Override
    public void initView() {
        adatper.openLoadMore(false);
        adatper.openLoadAnimation();
        crRecyclerView.setHasFixedSize(true);
        crRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getTBaseActivity()));
        crRecyclerView.setAdapter(adatper);
        adatper.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            HotSearchBean bean = (HotSearchBean) adapter.getItem(position);
            if (bean == null) {
                return;
            }
            // Only taps on an item's root layout start a search, and nothing happens before
            // onAttach has set the bridge.
            if (view.getId() == R.id.ihs_rootLayout && searchBridge != null) {
                searchBridge.search(bean.getName());
            }
        });

        // The header is inflated and added only once; if initView runs again, the existing holder
        // is reused so the adapter does not get a second header.
        if (viewHolder == null) {
            View headView = LayoutInflater.from(getTBaseActivity()).inflate(R.layout.head_hot_search, null);
            viewHolder = new ViewHolder(headView);
            adatper.addHeaderView(headView);
            viewHolder.hhsRecyclerView.setHasFixedSize(false);
            viewHolder.hhsRecyclerView.setLayoutManager(new FlowLayoutManager());
        }
        viewHolder.hhsTvHotSearchDesc.setText("您可以看看其他玩家在搜索的内容:");
        // The history row in the shared header layout is hidden, since this screen shows only the
        // no-result text and the hot words.
        viewHolder.hhsRlHistory.setVisibility(View.GONE);
        viewHolder.hhsTvNoResultDesc.setVisibility(View.VISIBLE);
        viewHolder.hhsTvNoResultDesc.setText(String.format("没有找到于\"%s\"相关的内容", content));
    }

    @Override
    public void refreshHotSearch(List<HotSearchBean> data) {
        adatper.setFirstPosition(0);
        adatper.setNewData(data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            // Throws ClassCastException if the host activity does not implement SearchBridge.
            searchBridge = (SearchBridge) activity;
        }
    }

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
