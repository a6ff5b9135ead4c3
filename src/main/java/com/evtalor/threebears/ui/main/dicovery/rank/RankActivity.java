/*
 * Hosts three ranking tabs in a ViewPager linked to a TabLayout: the hot-comment rank and two
 * MonthRankFragment instances told apart by their argument. initIntentData builds the fragments,
 * titles and adapter, and initView then attaches them, so that data must be set first.
 */
package com.evtalor.threebears.ui.main.dicovery.rank;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.FragmentAdapter;
import com.evtalor.threebears.ui.base.BaseFxTvFragment;
import com.evtalor.threebears.ui.main.dicovery.rank.hotcommentrank.HotCommentRankFragment;
import com.evtalor.threebears.ui.main.dicovery.rank.monthrank.MonthRankFragment;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * Desc: ${排行榜}<br/>
 */

public class RankActivity extends MVPBaseActivity<RankContract.View, RankPresenter>
        implements RankContract.View {
    @BindView(R.id.ar_tabLayout)
    TabLayout arTabLayout;
    @BindView(R.id.ar_viewPager)
    ViewPager arViewPager;
    private LinkedList<BaseFxTvFragment> fragmentLinkedList;
    private FragmentAdapter fragmentAdapter;

    /**
     * Tab labels, read in the same order as fragmentLinkedList; the two must keep the same length
     * and order.
     */
    private String[] titles;

    @Override
    protected void initIntentData() {
        titles = new String[]{"热评榜", "月最佳", "日最佳"};
        fragmentLinkedList = new LinkedList<>();
        fragmentLinkedList.add(new HotCommentRankFragment());
        // Argument 1 is the daily rank and any other the monthly one: "月最佳" gets 2, "日最佳" gets 1.
        fragmentLinkedList.add(MonthRankFragment.newInstance(2));
        fragmentLinkedList.add(MonthRankFragment.newInstance(1));

        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),
                fragmentLinkedList, Arrays.asList(titles));
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.act_rank);
    }

    @Override
    protected void initView() {
        setNormalTitleBar(true, "排行榜");
        arViewPager.setAdapter(fragmentAdapter);
        // With the limit equal to the page count (3), all three fragments stay alive and are not
        // recreated when switching tabs.
        arViewPager.setOffscreenPageLimit(fragmentAdapter.getCount());

        arTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Tabs are built from the pager's adapter and follow page swipes.
        arTabLayout.setupWithViewPager(arViewPager);

        arViewPager.setCurrentItem(0);
    }
}
