/*
 * Hosts the three bottom tabs in one container, creating each tab's fragment lazily and keeping
 * it, so switchFragment only shows and hides it afterwards. Clicks go through onTabClick to
 * showTab, which posts EventBus events: RecommendFragment.EVENT_RELEASE_PLAY when leaving home, a
 * user-data refresh whenever the mine tab opens, and a scroll-to-top on a repeated home click.
 * Network and player-setting changes are forwarded to every BaseFxTvFragment in the activity's
 * fragment manager.
 */
package com.evtalor.threebears.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.base.BaseFxTvActivity;
import com.evtalor.threebears.ui.base.BaseFxTvFragment;
import com.evtalor.threebears.ui.main.dicovery.DiscoveryFragment;
import com.evtalor.threebears.ui.main.homepage.HomePageFragment;
import com.evtalor.threebears.ui.main.homepage.recommend.RecommendFragment;
import com.evtalor.threebears.ui.main.mine.MineFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页面：首页、发现、我的 三个底部Tab
 */
public class MainActivity extends BaseFxTvActivity {

    private RadioGroup amTabs;
    /**
     * -1 matches no tab id, so the initial showTab from initView posts no release event.
     */
    private int currentTab = -1;
    private HomePageFragment homePageFragment;
    private DiscoveryFragment discoveryFragment;
    private MineFragment mineFragment;

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.act_main);
        hiddenTitleBar();
    }

    @Override
    protected void initView() {
        amTabs = (RadioGroup) findViewById(R.id.am_tabs);
        findViewById(R.id.am_tab_home).setOnClickListener(v -> onTabClick(R.id.am_tab_home));
        findViewById(R.id.am_tab_discovery).setOnClickListener(v -> onTabClick(R.id.am_tab_discovery));
        findViewById(R.id.am_tab_mine).setOnClickListener(v -> onTabClick(R.id.am_tab_mine));
        // check() only marks the button and does not fire the click listeners, so the home tab is
        // shown explicitly.
        amTabs.check(R.id.am_tab_home);
        showTab(R.id.am_tab_home);
    }

    /**
     * 点击的是另一个Tab就切换过去；再次点击首页Tab，首页的列表回到顶部（只有首页的列表听这个事件）
     */
    private void onTabClick(int tabId) {
        if (tabId != currentTab) {
            showTab(tabId);
        } else if (tabId == R.id.am_tab_home) {
            EventBus.getDefault().post("event_scroll_to_top");
        }
    }

    private void showTab(int tabId) {
        // Compares against the previous tab, which is why currentTab is updated only at the end of
        // this method.
        if (currentTab == R.id.am_tab_home && tabId != R.id.am_tab_home) {
            EventBus.getDefault().post(RecommendFragment.EVENT_RELEASE_PLAY);
        }
        if (tabId == R.id.am_tab_home) {
            if (homePageFragment == null) {
                homePageFragment = new HomePageFragment();
            }
            switchFragment(R.id.am_container, homePageFragment);
        } else if (tabId == R.id.am_tab_discovery) {
            if (discoveryFragment == null) {
                discoveryFragment = new DiscoveryFragment();
            }
            switchFragment(R.id.am_container, discoveryFragment);
        } else if (tabId == R.id.am_tab_mine) {
            if (mineFragment == null) {
                mineFragment = new MineFragment();
            }
            switchFragment(R.id.am_container, mineFragment);
            // Posted after the switch on every visit to the mine tab, not just the first.
            EventBus.getDefault().post(MineFragment.EVENT_REFRESH_HTTP_USER_DATA_SHOW);
        }
        currentTab = tabId;
    }

    @Override
    public void onNetworkOpen(boolean isWifi) {
        super.onNetworkOpen(isWifi);
        // Only fragments of the activity's own manager are notified, hidden ones included; nested
        // child fragments are not reached from here.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFxTvFragment) {
                ((BaseFxTvFragment) fragment).onNetworkOpen(isWifi);
            }
        }
    }

    @Override
    public void onPlayerSettingChanged(boolean wifiConnected, boolean mobileNetPlay, boolean wifiAutoPlay) {
        super.onPlayerSettingChanged(wifiConnected, mobileNetPlay, wifiAutoPlay);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFxTvFragment) {
                ((BaseFxTvFragment) fragment).onPlayerSettingChanged(wifiConnected, mobileNetPlay, wifiAutoPlay);
            }
        }
    }
}
