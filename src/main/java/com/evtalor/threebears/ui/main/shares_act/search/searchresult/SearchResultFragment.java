/*
 * Hosts the search results as three tabs: the video, anchor and hot-comment pages, each built from
 * the same keyword. The keyword comes from the arguments at creation, and setContent later passes
 * a new one to every page through ResultPage.refresh. initBundleData must run before initView,
 * since it creates the titles and the empty page list that initView fills.
 */
package com.evtalor.threebears.ui.main.shares_act.search.searchresult;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.FragmentAdapter;
import com.evtalor.threebears.ui.base.BaseFxTvFragment;
import com.evtalor.threebears.ui.mvp.MVPBaseFragment;
import com.evtalor.threebears.utils.FxLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchResultFragment extends MVPBaseFragment<SearchResultContract.View, SearchResultPresenter> implements SearchResultContract.View {
    @BindView(R.id.fsr_tabLayout)
    TabLayout fsrTabLayout;
    @BindView(R.id.fsr_viewPager)
    ViewPager fsrViewPager;
    private FragmentAdapter fragmentAdapter;
    private List<BaseFxTvFragment> fragmentList;
    private String[] titles;
    private String content;
    private static final String TAG = "SearchResultFragment -alive";

    public static SearchResultFragment newInstance(String content) {
        SearchResultFragment resultFragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        resultFragment.setArguments(bundle);
        return resultFragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.act_search_result;
    }

    /**
     * Before initView the list is empty, so only the field changes and the pages are later built
     * with the new keyword; each page must implement ResultPage or the cast throws.
     */
    public void setContent(String content) {
        this.content = content;
        if (fragmentList != null) {
            for (int i = 0; i < fragmentList.size(); i++) {
                ((ResultPage) fragmentList.get(i)).refresh(content);
            }
        }
    }

    @Override
    protected void initBundleData() {
        if (getArguments() != null) {
            content = getArguments().getString("content");
        }
        // These three titles belong to the three pages added in initView, in the same order.
        titles = new String[]{"视频", "作者", "热评"};
        fragmentList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        FxLog.i(TAG, "onResume");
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
    public void initView() {
        FxLog.i(TAG, "initView");
        fragmentList.add(VideoResultFragment.newInstance(content));
        fragmentList.add(AnchorResultFragment.newInstance(content));
        fragmentList.add(HotCommentResultFragment.newInstance(content));
        fragmentAdapter = new FragmentAdapter(getTBaseActivity().getSupportFragmentManager(), fragmentList, Arrays.asList(titles));
        // Keeping every page alive off screen means all three build their views and run their
        // first search together, and a later setContent reaches each of them.
        fsrViewPager.setOffscreenPageLimit(fragmentAdapter.getCount());
        fsrViewPager.setAdapter(fragmentAdapter);
        fsrTabLayout.setTabMode(TabLayout.MODE_FIXED);
        fsrTabLayout.setupWithViewPager(fsrViewPager);
        fsrViewPager.setCurrentItem(0);
    }
}
