/*
 * Drives the main screen's dynamic tab through Robolectric against the test backend. Each test
 * seeds or reads the backend's store and may log in first. Then open() launches MainActivity,
 * finds the DynamicFragment and returns its list. Tests wait with idleUntil for the asynchronous
 * page answers before asserting on the adapter's items, view visibilities and the intents the
 * screen starts. open() must run before anything reads the main or dynamic fields, because it is
 * what sets them.
 */
package com.evtalor.threebears.ui.main.homepage.dynamic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtalor.threebears.R;
import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.ui.main.MainActivity;
import com.evtalor.threebears.ui.main.mine.subscribeanchorlist.SubscribeAnchorListActivity;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.threebears.ui.main.shares_act.anchorzone.AnchorZoneActivity;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.evtalor.threebears.ui.main.user.login.LoginActivity;
import com.evtalor.threebears.ui.main.user.registerstep1.RegisterStep1Activity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evtalor.threebears.ui.main.shares_act.Screens.items;
import static com.evtalor.threebears.ui.main.shares_act.Screens.started;
import static com.evtalor.threebears.ui.main.shares_act.Screens.tapRow;
import static com.evtalor.threebears.ui.main.shares_act.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The home page's "动态" tab on the main screen: the anchors the user follows (Mine/anchorList)
 * over their videos (Mine/myVideo), or the log-in panel.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentTest extends ScreenTestBase {

    /**
     * Set by open(); started() reads the activities launched from it.
     */
    private MainActivity main;
    private DynamicFragment dynamic;

    private RecyclerView open() {
        main = launch(MainActivity.class, new Intent(ApplicationConfig.getContext(), MainActivity.class));
        // The fragment is picked out by type from all the main screen's fragments; get() throws if
        // the tab's fragment is not attached, so the test fails here.
        dynamic = (DynamicFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DynamicFragment).findFirst().get();
        return dynamic.getView().findViewById(R.id.fd_recyclerView);
    }

    private static String title(RecyclerView list, int index) {
        // Casts the adapter item to the video bean, so an index that holds another kind of item
        // fails with a ClassCastException rather than a title mismatch.
        return ((VideoListInfoBean) items(list).get(index)).getTitle();
    }

    @Test
    public void showsTheFollowedAnchorsOverTheirVideosNewestFirstAndOpensThem() {
        logIn("1");
        RecyclerView list = open();
        // Waiting on the count keeps the assertions from running before the page answer has been
        // bound to the list.
        idleUntil(() -> items(list).size() == 3);
        assertEquals("赛事解说", title(list, 0));
        assertEquals("五杀集锦", title(list, 2));
        // Logged in, both the log-in panel and the empty view stay gone.
        assertEquals(View.GONE, dynamic.getView().findViewById(R.id.len_ll_noLogin).getVisibility());
        assertEquals(View.GONE, dynamic.getView().findViewById(R.id.fd_emptyView).getVisibility());

        // the row under the header opens its own video
        tapRow(list, "打野教学", R.id.idv_rootLayout);
        assertEquals("2", started(main, VideoPlayActivity.class).getStringExtra("videoId"));
        // The anchors list lives in the feed list's header, so it is looked up under the feed list
        // rather than the fragment.
        RecyclerView anchors = list.findViewById(R.id.idhfa_recyclerView);
        assertTrue(texts(anchors).containsAll(java.util.Arrays.asList("张大仙", "小智")));
        tapRow(anchors, "小智", R.id.idhi_rootyLayout);
        assertEquals("2", started(main, AnchorZoneActivity.class).getStringExtra("anchorId"));
        // Only the class of the started activity is checked here, not its extras.
        tap(list.findViewById(R.id.fdhfa_allAnchor));
        started(main, SubscribeAnchorListActivity.class);
    }

    @Test
    public void loadsTheNextPageAfterAFullOneAndARefreshStartsAgain() {
        // 熊二 follows 老王 too, who has 30 videos more
        JsonObject order = new JsonObject();
        // Links user 2 to anchor 3, so user 2's feed gains anchor 3's videos.
        order.addProperty("user_id", "2");
        order.addProperty("anchor_id", "3");
        backend.store().insert("orders", order);
        // i runs from 10 to 39, giving 30 videos whose seconds are all two digits, so the publish
        // times sort correctly as text; 旧视频10 is the oldest.
        for (int i = 10; i < 40; i++) {
            JsonObject video = new JsonObject();
            video.addProperty("title", "旧视频" + i);
            video.addProperty("anchor_id", "3");
            video.addProperty("game_id", "3");
            video.addProperty("publish_time", "2018-01-01 00:00:" + i);
            backend.store().insert("videos", video);
        }
        logIn("2");
        RecyclerView list = open();
        // The first page stops at 30 rows even though 33 videos match (these 30 plus 3 from the
        // seed), so the page is full and another may be asked for.
        idleUntil(() -> items(list).size() == 30);
        // Bringing the last adapter position into view is what makes the fragment ask for the next
        // page.
        row(list, list.getAdapter().getItemCount() - 1);
        idleUntil(() -> items(list).size() == 33);
        // Index 32 is the last item, and the oldest video ends the list.
        assertEquals("旧视频10", title(list, 32));

        // pulled down at the top: page 1 again, with a video published since
        JsonObject video = new JsonObject();
        video.addProperty("title", "新视频");
        video.addProperty("anchor_id", "3");
        video.addProperty("publish_time", "2019-04-01 00:00:00");
        backend.store().insert("videos", video);
        // Back at the top of the list, as a pull-down would need.
        row(list, 0);
        // Calls the refresh handler directly, as a pull-to-refresh would.
        dynamic.onRefresh();
        idleUntil(() -> "新视频".equals(title(list, 0)));
        // 30 and not 34: the refresh reloads page 1 and replaces the list rather than appending to
        // it.
        assertEquals(30, items(list).size());
    }

    @Test
    public void loggedOutItShowsTheEmptyViewAndTheLogInPanelThatOpensLogInAndRegister() {
        // No logIn call, so the tab opens logged out.
        RecyclerView list = open();
        View panel = dynamic.getView().findViewById(R.id.len_ll_noLogin);
        idleUntil(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dynamic.getView().findViewById(R.id.fd_emptyView).getVisibility());
        assertEquals(0, items(list).size());
        // No "请先登录" message is shown; the panel alone asks the user to log in.
        assertNull(shown(main, "请先登录"));

        tap(panel.findViewById(R.id.len_login));
        started(main, LoginActivity.class);
        tap(panel.findViewById(R.id.len_register));
        assertEquals(101, started(main, RegisterStep1Activity.class).getIntExtra("type", 0));
    }
}
