/*
 * Drives the recommend tab of the main screen through Robolectric against the test backend. open()
 * launches MainActivity and waits until the feed list holds enough items; tests then tap rows,
 * scroll, and assert on view types, started activities, the backend's store and the inline player.
 * settle() and scrollTo() fake a short drag and release so the list ends idle, and the autoplay
 * tests rely on that state before a player appears. later() moves the main looper's clock past
 * scheduled delays. hold() makes one backend path wait on a latch, so a test can change the screen
 * while that answer is still pending.
 */
package com.evtalor.threebears.ui.main.homepage.recommend;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.evtalor.threebears.R;
import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.ui.main.MainActivity;
import com.evtalor.threebears.ui.main.mine.setting.SettingActivity;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.threebears.ui.main.shares_act.allhotcomment.AllHotCommentActivity;
import com.evtalor.threebears.ui.main.shares_act.newsinfo.NewsInfoActivity;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.google.gson.JsonObject;
import com.youku.cloud.player.YoukuPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import backend.Answer;

import static com.evtalor.threebears.ui.main.shares_act.Screens.items;
import static com.evtalor.threebears.ui.main.shares_act.Screens.started;
import static com.evtalor.threebears.ui.main.shares_act.Screens.tapRow;
import static com.evtalor.threebears.ui.main.shares_act.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home page's "推荐" tab on the main screen: pinned rows, then the hot-comment wall at row 1,
 * then the feed's page (Index/userPublishRec, Index/userHotComment), and the inline player.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest extends ScreenTestBase {

    /**
     * Reassigned by each open() call; a test that opens twice works with the latest screen.
     */
    private MainActivity main;

    /** The main screen with the feed loaded: 2 pinned rows, the wall and the seeded page of 5. */
    private RecyclerView open() {
        // 8 = 2 pinned rows + the wall + 5 rows from the seeded page.
        return open(8);
    }

    /** The main screen with at least this many rows in the feed. */
    private RecyclerView open(int rows) {
        main = launch(MainActivity.class, new Intent(ApplicationConfig.getContext(), MainActivity.class));
        // The fragment is found by type among the main screen's fragments; get() throws if none is
        // attached.
        RecyclerView list = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendFragment).findFirst().get().getView()
                .findViewById(R.id.fr_recyclerView);
        // At least, not exactly: a test that seeded more rows gets the list back as soon as the
        // count reaches its minimum.
        idleUntil(() -> items(list).size() >= rows);
        return list;
    }

    /** The user touches the list, moves it a little and lets it go where it was: it goes idle. */
    private static void settle(RecyclerView list) {
        // A move larger than the touch slop is what turns a touch into a drag.
        int slop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The first move goes slop + 1 px up, past the slop, so the list starts dragging. The
        // second move and the release sit 1 px back at 100 - slop, so the list ends almost where
        // it began.
        float[] ys = {100, 100 - slop - 1, 100 - slop, 100 - slop};
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            // Events 1000 ms apart keep the speed at release near zero, so the release ends the
            // drag without a fling.
            MotionEvent event = MotionEvent.obtain(time, time + 1000L * i, actions[i], 50, ys[i], 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        // Lets the list handle the change of scroll state before the caller goes on.
        idleFor(10);
    }

    /** Scrolls the row to the top of the list and lets the user's touch settle there. */
    private static void scrollTo(RecyclerView list, int position) {
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        idleFor(10);
        // A programmatic scroll does not go through a drag; settle adds the drag and release that
        // leave the list idle with this row on top.
        settle(list);
    }

    /** The player in the video row's player frame, or null. */
    private static YoukuPlayerView player(RecyclerView list, int position) {
        ViewGroup frame = row(list, position).findViewById(R.id.fl_player_root);
        // When a player is attached it is the frame's last child; on an empty frame getChildAt(-1)
        // returns null, which falls through to the null result.
        View last = frame.getChildAt(frame.getChildCount() - 1);
        return last instanceof YoukuPlayerView ? (YoukuPlayerView) last : null;
    }

    private static void later(long millis) {
        // Advances the paused main looper's clock by the given time, running every task that falls
        // due in it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The server holds its answers to the path until the latch is counted down, then gives this one. */
    private static CountDownLatch hold(String path, Answer answer) {
        // A count of 1 means a single countDown releases every call held on this path.
        CountDownLatch latch = new CountDownLatch(1);
        // The handler blocks the thread that serves the call until the latch opens, so the app
        // sees no answer until then.
        backend.add(path, call -> {
            try {
                latch.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the answer is still returned.
                Thread.currentThread().interrupt();
            }
            return answer;
        });
        return latch;
    }

    @Test
    public void showsEachKindOfRowWithTheWallAtRowOneOpensThemAndLikes() {
        logIn("1");
        RecyclerView list = open();
        // Expected view type for each adapter position 0 to 7; position 1, where the wall sits,
        // has type 104.
        int[] types = {102, 104, 103, 102, 103, 102, 101, 102};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], list.getAdapter().getItemViewType(i));
        }
        assertEquals("五杀集锦", text(row(list, 0), R.id.iv_tv_title));
        assertEquals("新英雄上线", text(row(list, 2), R.id.iit_tv_title));
        assertEquals("张大仙直播间", text(row(list, 6), R.id.ia_tv_title));

        tap(row(list, 0).findViewById(R.id.iv_rootLayout));
        assertEquals("1", started(main, VideoPlayActivity.class).getStringExtra("videoId"));
        tap(row(list, 2).findViewById(R.id.iit_rootLayout));
        assertEquals("1", started(main, NewsInfoActivity.class).getStringExtra("newsId"));
        tap(row(list, 6).findViewById(R.id.ia_rootLayout));
        // Tapping the row at position 6 starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        // the wall: the hot comments, each opening what it comments, and "more"
        RecyclerView wall = row(list, 1).findViewById(R.id.ihcw_recyclerView);
        assertTrue(texts(wall).containsAll(java.util.Arrays.asList("太强了", "期待")));
        tapRow(wall, "期待", R.id.ihcwi_rootLayout);
        assertEquals("1", started(main, NewsInfoActivity.class).getStringExtra("newsId"));
        tap(row(list, 1).findViewById(R.id.ihcw_tv_moreHotComment));
        started(main, AllHotCommentActivity.class);

        // Position 3 has type 102, the same as the video row at position 0, so its praise button
        // belongs to a video row.
        View praise = row(list, 3).findViewById(R.id.iv_iv_praise);
        tap(praise);
        // The praise count shows 1 once the like's answer arrives, and the button is then disabled
        // so the like can't be sent twice.
        idleUntil(() -> "1".equals(text(row(list, 3), R.id.iv_tv_praiseNum)));
        assertFalse(praise.isEnabled());
        // The like is stored with id 4 and type 4, both as strings.
        assertTrue(backend.store().table("likes").stream().anyMatch(like ->
                "4".equals(like.get("id").getAsString()) && "4".equals(like.get("type").getAsString())));
    }

    @Test
    public void aLikeAnsweredAfterItsRowWasScrolledAwayMarksNoOtherRow() {
        // The like's answer is held until the list has moved on, so it arrives after the row's
        // holder has been reused.
        CountDownLatch liked = hold("User/interactUserPublish", Answer.ok());
        RecyclerView list = open();
        // performClick only sends the like; the held answer stays pending while the list scrolls.
        row(list, 0).findViewById(R.id.iv_iv_praise).performClick();
        // on down the list, till the row's holder is bound to another video row
        for (int position : new int[]{3, 5, 7}) {
            row(list, position);
        }
        liked.countDown();
        awaitAnswers();
        for (int i = 0; i < list.getChildCount(); i++) {
            View praise = list.getChildAt(i).findViewById(R.id.iv_iv_praise);
            // No visible praise button may be disabled: the late answer must not mark whichever
            // row now uses the old holder.
            assertTrue(praise == null || praise.isEnabled());
        }
    }

    @Test
    public void tellsHowManyCameAndLoadsMoreOnceAfterAFullPageAndStopsAfterAShortOne() {
        // 31 rows besides the pinned ones: a full page of 30 and one more
        for (int i = 0; i < 26; i++) {
            JsonObject advert = new JsonObject();
            advert.addProperty("record_type", "6");
            advert.addProperty("record_id", "1");
            advert.addProperty("is_top", "0");
            // create_time decreases with i, so each advert is older than the one before it.
            advert.addProperty("create_time", String.valueOf(1500000000 - i));
            backend.store().insert("recommends", advert);
        }
        RecyclerView list = open();
        // 33 = 2 pinned rows + the wall + a full page of 30.
        assertEquals(33, items(list).size());
        assertNotNull(shown(main, "本次更新了30条推荐"));
        // The adapter reports one position more than its 33 items.
        assertEquals(34, list.getAdapter().getItemCount());

        // Position 33 is that extra last position; binding it asks for the next page, which brings
        // the 31st row.
        row(list, 33);
        idleUntil(() -> items(list).size() == 34);
        // After the short page, the adapter count equals the item count: the extra position is
        // gone.
        assertEquals(34, list.getAdapter().getItemCount());
        // Reaching the end again asks for nothing more: the items stay at 34 and no "no more"
        // message appears.
        row(list, 33);
        awaitAnswers();
        assertEquals(34, items(list).size());
        assertNull(shown(main, "没有更多推荐啦"));
    }

    @Test
    public void withoutPinnedRowsThePageShowsAndWithoutAnyRowsTheWallShowsAlone() {
        List<JsonObject> recommends = backend.store().table("recommends");
        // Drops the pinned rows; 6 = the wall + the 5 page rows.
        recommends.removeIf(row -> "1".equals(row.get("is_top").getAsString()));
        assertEquals(6, items(open(6)).size());

        // With no recommend rows at all, only the wall remains, and it is still view type 104.
        recommends.clear();
        RecyclerView wall = open(1);
        assertEquals(1, items(wall).size());
        assertEquals(104, wall.getAdapter().getItemViewType(0));
    }

    @Test
    public void onWifiTheFirstVideoInViewPlaysInlineAndStopsWhenScrolledAwayOrTheTabIsLeft() {
        network(ConnectivityManager.TYPE_WIFI);
        RecyclerView list = open();
        settle(list);
        YoukuPlayerView player = player(list, 0);
        // The player starts asynchronously, so the test waits until it reports playing.
        idleUntil(player::isPlaying);
        // The player's text names the video it plays; the id string is compared exactly as the
        // backend gives it.
        assertTrue(texts(player).contains("playing XMTAwMDAwMDAwMQ== (VIDEO_HD2)"));
        // While its video plays inline, the row's iv_rl_hood layer turns invisible.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.iv_rl_hood).getVisibility());

        tap(main.findViewById(R.id.am_tab_discovery));
        // 600 ms runs whatever the screen scheduled after the tab change.
        later(600);
        assertFalse(player.isPlaying());
        // Stopping detaches the player from its row's frame.
        assertNull(player.getParent());

        tap(main.findViewById(R.id.am_tab_home));
        scrollTo(list, 3);
        idleUntil(player::isPlaying);
        // The same player instance is moved to position 3 rather than a new one being made.
        assertEquals(player, player(list, 3));
        assertTrue(texts(player).contains("playing XMTAwMDAwMDAwNA== (VIDEO_HD2)"));

        // on past it to a news row
        scrollTo(list, 4);
        later(600);
        assertFalse(player.isPlaying());
        assertNull(player.getParent());
    }

    @Test
    public void aVideoStillBeingResolvedWhenTheTabIsLeftDoesNotPlay() {
        // Holding the video config answer leaves the play request pending when the tab changes.
        CountDownLatch resolved = hold("Base/videoConfig", Answer.ok(new JsonObject()));
        network(ConnectivityManager.TYPE_WIFI);
        RecyclerView list = open();
        settle(list);
        YoukuPlayerView player = player(list, 0);
        main.findViewById(R.id.am_tab_discovery).performClick();
        later(600);
        // Released only after the tab was left: the late config must not start playback.
        resolved.countDown();
        awaitAnswers();
        assertFalse(player.isPlaying());
        assertNull(player.getParent());
    }

    @Test
    public void noVideoPlaysByItselfOnMobileDataOrWithTheSettingOff() {
        network(ConnectivityManager.TYPE_MOBILE);
        RecyclerView onMobile = open();
        settle(onMobile);
        later(600);
        assertNull(player(onMobile, 0));

        network(ConnectivityManager.TYPE_WIFI);
        // Switches autoplay off on the settings screen; the feed opened afterwards reads the new
        // value.
        SettingActivity setting = launch(SettingActivity.class, new Intent(ApplicationConfig.getContext(), SettingActivity.class));
        CompoundButton autoPlay = (CompoundButton) setting.findViewById(R.id.as_sw_autoPlay);
        autoPlay.setChecked(false);
        RecyclerView list = open();
        settle(list);
        later(600);
        assertNull(player(list, 0));

        // turned on while the feed is shown: the main screen hands the change to the feed
        autoPlay.setChecked(true);
        idleFor(10);
        settle(list);
        idleUntil(() -> player(list, 0) != null && player(list, 0).isPlaying());
    }

    @Test
    public void losingEveryNetworkStopsAutoplayAndEachNetworkTypeClearsTheOthersFlag() {
        network(ConnectivityManager.TYPE_WIFI);
        RecyclerView list = open();
        settle(list);
        idleUntil(() -> player(list, 0) != null && player(list, 0).isPlaying());

        // the phone loses every network: the next video in view stays still
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        networkChanged();
        // Both network flags are cleared.
        assertFalse(ApplicationConfig.isWifiOpen() || ApplicationConfig.isMobileNetwork());
        scrollTo(list, 3);
        later(600);
        assertNull(player(list, 3));

        // Wi-Fi first, then mobile data: after the mobile broadcast, the Wi-Fi flag must be
        // cleared.
        network(ConnectivityManager.TYPE_WIFI);
        networkChanged();
        network(ConnectivityManager.TYPE_MOBILE);
        networkChanged();
        assertTrue(ApplicationConfig.isMobileNetwork());
        assertFalse(ApplicationConfig.isWifiOpen());
    }

    /** The phone tells the apps that its active network changed. */
    private static void networkChanged() {
        // Sends the connectivity broadcast to the app's receivers; awaitAnswers then lets any
        // requests they start finish.
        ApplicationConfig.getContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitAnswers();
    }
}
