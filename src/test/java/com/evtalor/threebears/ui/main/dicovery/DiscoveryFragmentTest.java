package com.evtalor.threebears.ui.main.dicovery;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.main.MainActivity;
import com.evtalor.threebears.ui.main.dicovery.allgamelist.AllGameListActivity;
import com.evtalor.threebears.ui.main.mine.usercenter.UserCenterActivity;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.threebears.ui.main.shares_act.gamelabel.GameLabelListActivity;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.google.gson.JsonObject;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.evtalor.threebears.ui.main.shares_act.Screens.items;
import static com.evtalor.threebears.ui.main.shares_act.Screens.layOut;
import static com.evtalor.threebears.ui.main.shares_act.Screens.rowShowing;
import static com.evtalor.threebears.ui.main.shares_act.Screens.started;
import static com.evtalor.threebears.ui.main.shares_act.Screens.tapRow;
import static com.evtalor.threebears.ui.main.shares_act.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The launcher's Discovery tab against the backend stand-in: banners, the game grid, the hot
 * commenters and a group of videos per game, and the last answer shown again without network.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest extends ScreenTestBase {

    private MainActivity main;

    /** Opens the launcher, chooses the Discovery tab and waits for the three game groups. */
    private RecyclerView openDiscovery() {
        return openDiscovery(3);
    }

    /** Opens the launcher, chooses the Discovery tab and waits for this many game groups. */
    private RecyclerView openDiscovery(int groups) {
        main = launch(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.am_tab_discovery));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.fd_recyclerVIew);
        idleUntil(() -> items(list).size() == groups);
        layOut(main);
        return list;
    }

    @Test
    public void theTabShowsBannersGamesCommentersAndGroupsThatOpenTheirScreens() {
        RecyclerView list = openDiscovery();
        ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_normal)).getChildAt(0);
        assertEquals(3, banners.getAdapter().getCount());

        RecyclerView games = (RecyclerView) main.findViewById(R.id.hd_game_recyclerView);
        assertEquals(Arrays.asList("王者荣耀", "英雄联盟", "绝地求生", "更多游戏"), texts(games));
        tapRow(games, "更多游戏", R.id.ig_layout);
        started(main, AllGameListActivity.class);
        tapRow(games, "英雄联盟", R.id.ig_layout);
        assertEquals("2", started(main, GameLabelListActivity.class).getStringExtra("gameId"));

        RecyclerView users = (RecyclerView) main.findViewById(R.id.hd_hotCommentUser_recyclerView);
        assertTrue(texts(users).containsAll(Arrays.asList("熊大", "熊二")));
        tapRow(users, "熊二", R.id.idhi_rootyLayout);
        assertEquals("2", started(main, UserCenterActivity.class).getStringExtra("uid"));

        // a group per game: its title, its videos (most played first) and its "more"
        View group = rowShowing(list, "五杀集锦");
        assertTrue(texts(group).containsAll(Arrays.asList("王者荣耀", "打野教学")));
        tapRow(group.findViewById(R.id.idvl_recyclerView), "打野教学", R.id.idvli_rootLayout);
        assertEquals("2", started(main, VideoPlayActivity.class).getStringExtra("videoId"));
        tap(group.findViewById(R.id.idvl_tv_more));
        assertEquals("1", started(main, GameLabelListActivity.class).getStringExtra("gameId"));
    }

    @Test
    public void withoutAnAnswerTheTabShowsTheLastOne() throws Exception {
        openDiscovery();
        // no connection (-101), and a server that does not answer with the envelope (-104)
        for (String url : Arrays.asList(closedUrl(), backend.url() + "gone/")) {
            TbHttpUtils.init(url);
            RecyclerView list = openDiscovery();
            assertTrue(texts(rowShowing(list, "决赛圈")).contains("绝地求生"));
            assertEquals(4, items((RecyclerView) main.findViewById(R.id.hd_game_recyclerView)).size());
            assertNotNull(shown(main, "你的网络有些问题，请稍后再试~"));
        }
    }

    @Test
    public void aRefreshWithoutBannersLeavesTheShownOnesWorking() {
        openDiscovery();
        ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_normal)).getChildAt(0);
        backend.store().table("banners").clear();
        // the network comes back: the tab loads its first page again
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitAnswers();
        assertEquals(3, banners.getAdapter().getCount());
        banners.setCurrentItem(2);
        for (int i = 0; i < banners.getChildCount(); i++) {
            tap(banners.getChildAt(i));
        }
        assertEquals("2", started(main, VideoPlayActivity.class).getStringExtra("videoId"));
    }

    @Test
    public void withoutAnAnswerALaterPageAddsNothingAndTheFirstPageShowsTheFirstPageLastCame() throws Exception {
        // 60 more games with a video each: pages of 30, 30 and 3 groups
        for (int i = 0; i < 60; i++) {
            JsonObject game = new JsonObject();
            game.addProperty("title", "游戏" + i);
            addVideo("1", backend.store().insert("games", game).get("id").getAsString(), "视频" + i, "1", "2019-03-01 20:00:00");
        }
        // down to the load-more footer after the header and 30 groups, and after 60 groups offline
        RecyclerView list = openDiscovery(30);
        list.scrollToPosition(31);
        idleUntil(() -> items(list).size() == 60);
        TbHttpUtils.init(closedUrl());
        list.scrollToPosition(61);
        idleFor(10);
        awaitAnswers();
        assertEquals(60, items(list).size());
        assertNotNull(rowShowing(openDiscovery(30), "决赛圈"));
    }
}
