/*
 * Hosts the home page: a fixed two-tab strip over a ViewPager that holds a DynamicFragment and a
 * RecommendFragment, opening on the second. initBundleData builds the page list and the adapter,
 * and initView reads that adapter, so the two must run in that order. Every page change posts
 * RecommendFragment.EVENT_RELEASE_PLAY on the default EventBus. The search and message buttons in
 * the title bar open their screens.
 */
package com.evtalor.threebears.ui.main.homepage;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.FragmentAdapter;
import com.evtalor.threebears.ui.base.BaseFxTvFragment;
import com.evtalor.threebears.ui.main.homepage.dynamic.DynamicFragment;
import com.evtalor.threebears.ui.main.homepage.recommend.RecommendFragment;
import com.evtalor.threebears.ui.main.shares_act.messagecenter.MessageCenterActivity;
import com.evtalor.threebears.ui.main.shares_act.search.SearchActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseFragment;

import java.util.Arrays;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

public class HomePageFragment extends MVPBaseFragment<HomePageContract.View, HomePagePresenter>
        implements HomePageContract.View {


    @BindView(R.id.fhp_title_fxIcon)
    ImageView fhpTitleFxIcon;
    @BindView(R.id.fhp_title_title)
    RadioButton fhpTitleTitle;
    @BindView(R.id.fhp_title_Search)
    RadioButton fhpTitleSearch;
    @BindView(R.id.fhp_title_Msg)
    RadioButton fhpTitleMsg;
    @BindView(R.id.fhp_tabLayout)
    TabLayout fhpTabLayout;
    @BindView(R.id.fhp_viewPager)
    ViewPager fhpViewPager;
    /**
     * The order of this list fixes tab positions: index 0 is the dynamic feed and index 1 is the
     * recommend feed.
     */
    private LinkedList<BaseFxTvFragment> fragmentLinkedList;
    private FragmentAdapter fragmentAdapter;
    /**
     * Titles match the fragment list by index, so tab 0 is labelled 动态 and tab 1 is labelled 推荐.
     */
    private String[] titles;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home_page;
    }


    @Override
    protected void initBundleData() {
        titles = new String[]{"动态", "推荐"};

        //用于装载Fragment的集合
        fragmentLinkedList = new LinkedList<BaseFxTvFragment>();
        fragmentLinkedList.add(new DynamicFragment());
        fragmentLinkedList.add(new RecommendFragment());

        /*构造适配器*/
        fragmentAdapter = new FragmentAdapter(
                getTBaseActivity().getSupportFragmentManager(),
                fragmentLinkedList,
                /*标题的集合*/
                Arrays.asList(titles));
    }

    @Override
    public void initView() {

        //给Viewpager设置适配器
        fhpViewPager.setAdapter(fragmentAdapter);
        //设置缓存页面数量
        fhpViewPager.setOffscreenPageLimit(fragmentAdapter.getCount());
        /*使用Title构造TabLayout*/
        fhpTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Builds one tab per adapter page and labels each from the adapter's page title, using the
        // adapter set above.
        fhpTabLayout.setupWithViewPager(fhpViewPager);
        // Opens on index 1, the recommend page.
        fhpViewPager.setCurrentItem(1);

        fhpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Posted for any selected position, including a switch to the recommend page
                // itself.
                EventBus.getDefault().post(RecommendFragment.EVENT_RELEASE_PLAY);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick({R.id.fhp_title_title, R.id.fhp_title_Search, R.id.fhp_title_fxIcon, R.id.fhp_title_Msg})
    public void onViewClicked(View view) {
        // Only search and message have cases; clicks on the title and the icon reach this method
        // but do nothing.
        switch (view.getId()) {
            case R.id.fhp_title_Search:
                jumpTo(SearchActivity.class);
                break;
            case R.id.fhp_title_Msg:
                jumpTo(MessageCenterActivity.class);
                break;


        }
    }


}
