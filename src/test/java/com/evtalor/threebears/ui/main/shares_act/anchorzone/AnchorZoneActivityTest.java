/*
 * Opens an anchor's zone the way the app does and waits for its profile to fill. Then it lays out
 * the window so the tab pager creates its page fragments. Each test reads counts and labels from
 * the header, or works one tab's list through its rows. Outcomes are checked both in the shown
 * texts and the started intents, and in the tables of the store.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.threebears.ui.main.shares_act.Screens;
import com.evtalor.threebears.model.entity.AnchorVideoTag;
import com.evtalor.threebears.ui.main.mine.usercenter.UserCenterActivity;
import com.evtalor.threebears.ui.main.shares_act.albumvideos.AlbumVideosActivity;
import com.evtalor.threebears.ui.main.shares_act.anchorzone.album.AlbumFragment;
import com.evtalor.threebears.ui.main.shares_act.anchorzone.hotplay_rank.HotPlayRankActivity;
import com.evtalor.threebears.ui.main.shares_act.anchorzone.main.MainFragment;
import com.evtalor.threebears.ui.main.shares_act.anchorzone.messageboard.MessageBoardFragment;
import com.evtalor.threebears.ui.main.shares_act.anchorzone.video.VideoFragment;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evtalor.threebears.ui.main.shares_act.Screens.started;
import static com.evtalor.threebears.ui.main.shares_act.Screens.shownFragment;
import static com.evtalor.threebears.ui.main.shares_act.Screens.layOut;
import static com.evtalor.threebears.ui.main.shares_act.Screens.items;
import static com.evtalor.threebears.ui.main.shares_act.Screens.rowShowing;
import static com.evtalor.threebears.ui.main.shares_act.Screens.tapRow;
import static com.evtalor.threebears.ui.main.shares_act.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An anchor's zone against the backend stand-in: the profile, following, and its four tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorZoneActivityTest extends ScreenTestBase {

    /**
     * Set by open(); each test opens a zone before the helpers listShowing and menu read this
     * field.
     */
    private AnchorZoneActivity activity;

    /** Opens the zone the way the app does, and waits for the profile. */
    private void open(String anchorId) {
        // The host only supplies an Activity for the jump method; the intent it starts is checked
        // to name the zone and is then launched.
        Activity host = host();
        AnchorZoneActivity.jumpToAnchorZoneActivity(host, anchorId);
        Intent intent = Screens.started(host, AnchorZoneActivity.class);
        activity = launch(AnchorZoneActivity.class, intent);
        // The anchor's name filling in marks the profile answer as arrived and applied.
        idleUntil(() -> !text(activity, R.id.aaz_tv_anchorName).isEmpty());
        // Without this layout the pager makes no pages, and shownFragment would find no tab.
        layOut(activity);
    }

    /** The tab's list once it shows this text. */
    private RecyclerView listShowing(Class<? extends Fragment> type, int listId, String text) {
        // Polls until the tab's fragment is added and not hidden, and its list binds a row with
        // the text. rowShowing lays the list out 20000 pixels tall, so rows off screen count too.
        idleUntil(() -> shownFragment(activity, type) != null && rowShowing((RecyclerView) shownFragment(activity, type).getView().findViewById(listId), text) != null);
        return (RecyclerView) shownFragment(activity, type).getView().findViewById(listId);
    }

    @Test
    public void theZoneShowsTheAnchorWithItsCountsAndTabs() {
        open("1");
        assertEquals("张大仙", text(activity, R.id.aaz_tv_anchorName));
        // Anchor 1's counts come from the store's seeded rows, rendered behind fixed labels; only
        // the label of the visit count is checked.
        assertEquals("关注: 2", text(activity, R.id.aaz_tv_subscribeNum));
        assertEquals("播放: 1000", text(activity, R.id.aaz_tv_playNum));
        assertEquals("视频: 2", text(activity, R.id.aaz_tv_videoNum));
        assertTrue(text(activity, R.id.aaz_tv_browerNum).startsWith("访问: "));
        // No one is logged in here, and the button shows the follow label.
        assertEquals("+关注", text(activity, R.id.aaz_tv_subscribeBtn));
        assertTrue(texts(activity.findViewById(R.id.aaz_tabLayout)).containsAll(
                java.util.Arrays.asList("主页", "视频", "专辑", "留言板")));

        // The back button finishes the zone.
        tap(activity.findViewById(R.id.aaz_rb_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAnchorIsFollowedAndUnfollowed() {
        // User 1 already follows anchor 2 in the store, so the zone opens with the followed label
        // and a count of 1.
        logIn("1");
        open("2");
        assertEquals("已关注", text(activity, R.id.aaz_tv_subscribeBtn));
        assertEquals("关注: 1", text(activity, R.id.aaz_tv_subscribeNum));

        // The first tap unfollows: the label flips, the count drops from 1 to 0, and follows()
        // finds no orders row. The second tap restores both.
        tap(activity.findViewById(R.id.aaz_tv_subscribeBtn));
        idleUntil(() -> "+关注".equals(text(activity, R.id.aaz_tv_subscribeBtn)));
        assertEquals("关注: 0", text(activity, R.id.aaz_tv_subscribeNum));
        assertTrue(!follows("1", "2"));

        tap(activity.findViewById(R.id.aaz_tv_subscribeBtn));
        idleUntil(() -> "已关注".equals(text(activity, R.id.aaz_tv_subscribeBtn)));
        assertEquals("关注: 1", text(activity, R.id.aaz_tv_subscribeNum));
        assertTrue(follows("1", "2"));
    }

    @Test
    public void theMainTabListsTheLatestVideosAndOpensTheIntroAndTheHotPlayRank() {
        open("1");
        // Video 1 "五杀集锦" and "打野教学" are anchor 1's videos; tapping the first passes videoId "1".
        RecyclerView videos = listShowing(MainFragment.class, R.id.fam_recyclerView, "五杀集锦");
        assertNotNull(rowShowing(videos, "打野教学"));
        tapRow(videos, "五杀集锦", R.id.iazm_rootLayout);
        assertEquals("1", started(activity, VideoPlayActivity.class).getStringExtra("videoId"));

        // The main tab's view is read once and reused for both of its buttons below.
        View main = shownFragment(activity, MainFragment.class).getView();
        // The intro opens as a fragment showing the anchor's introduction. Its close button
        // removes or hides it, so shownFragment returns null afterwards.
        tap(main.findViewById(R.id.fam_tv_intro));
        AnchorIntroFragment intro = shownFragment(activity, AnchorIntroFragment.class);
        assertEquals("王者荣耀主播", ((TextView) intro.getView().findViewById(R.id.fai_tv_content)).getText().toString());
        tap(intro.getView().findViewById(R.id.fai_iv_close));
        assertNull(shownFragment(activity, AnchorIntroFragment.class));

        // The play-rank link passes the zone's anchor id to the rank screen.
        tap(main.findViewById(R.id.fam_tv_playTopRank));
        assertEquals("1", started(activity, HotPlayRankActivity.class).getStringExtra("anchorId"));
    }

    @Test
    public void theVideosTabShowsAllVideosAndThoseOfATappedGame() {
        // Adds a game-1 video to anchor 2, so the tab holds a video that the later game filter
        // drops.
        addVideo("2", "1", "王者解说", "10", "2019-03-10 20:00:00");
        open("2");

        RecyclerView videos = listShowing(VideoFragment.class, R.id.fav_rv_Videos, "王者解说");
        assertNotNull(rowShowing(videos, "赛事解说"));
        RecyclerView tags = (RecyclerView) shownFragment(activity, VideoFragment.class).getView().findViewById(R.id.fav_rv_videoTags);
        // The tag list starts with "全部" checked (1).
        assertEquals(1, ((AnchorVideoTag) items(tags).get(0)).getChecked());
        assertEquals("全部", ((AnchorVideoTag) items(tags).get(0)).getTitle());

        // Tapping the "英雄联盟" tag reloads the list: "王者解说" leaves, "赛事解说" stays, and "全部" drops to
        // unchecked (0).
        tapRow(tags, "英雄联盟", R.id.iat_rootLayout);
        idleUntil(() -> rowShowing(videos, "王者解说") == null);
        assertNotNull(rowShowing(videos, "赛事解说"));
        assertEquals(0, ((AnchorVideoTag) items(tags).get(0)).getChecked());
    }

    @Test
    public void theAlbumsTabOpensAnAlbumWithItsVideos() {
        open("1");
        RecyclerView albums = listShowing(AlbumFragment.class, R.id.crr_recyclerView, "精彩集锦");
        tapRow(albums, "精彩集锦", R.id.iaa_rootLayout);
        // The album row starts AlbumVideosActivity; its intent is launched so the album screen
        // runs with the extras the row set.
        Intent intent = started(activity, AlbumVideosActivity.class);

        AlbumVideosActivity album = launch(AlbumVideosActivity.class, intent);
        // The album's title becomes the screen's title bar text.
        assertEquals("精彩集锦", album.getTitleBar().getCenterBtn().getText().toString());
        RecyclerView videos = (RecyclerView) album.findViewById(R.id.crr_recyclerView);
        // Both of the album's videos must be bound before a tap; "打野教学" is video 2.
        idleUntil(() -> rowShowing(videos, "五杀集锦") != null && rowShowing(videos, "打野教学") != null);
        tapRow(videos, "打野教学", R.id.idv_rootLayout);
        assertEquals("2", started(album, VideoPlayActivity.class).getStringExtra("videoId"));
    }

    @Test
    public void aNewAnchorsFirstAlbumAndVideoShowAfterAPullInPlaceOfTheEmptyViews() {
        // An anchor with only a name has no albums or videos. Its id is whatever the store's
        // insert gives.
        JsonObject anchor = new JsonObject();
        anchor.addProperty("name", "新人");
        String anchorId = backend.store().insert("anchors", anchor).get("id").getAsString();
        open(anchorId);
        View albums = shownFragment(activity, AlbumFragment.class).getView();
        View videos = shownFragment(activity, VideoFragment.class).getView();
        // Both the albums tab and the videos tab show their empty views before any content exists.
        idleUntil(() -> albums.findViewById(R.id.len_rootLayout).getVisibility() == View.VISIBLE
                && videos.findViewById(R.id.len_rootLayout).getVisibility() == View.VISIBLE);

        // Content is added only after the empty views show, so the refresh below must replace
        // them.
        JsonObject album = new JsonObject();
        album.addProperty("anchor_id", anchorId);
        album.addProperty("title", "首个专辑");
        backend.store().insert("anchorAlbums", album);
        addVideo(anchorId, "1", "首个视频", "1", "2019-03-10 20:00:00");
        // onRefresh reloads each tab as a pull would; the tests then wait for the new rows and
        // check that the empty views are GONE.
        shownFragment(activity, AlbumFragment.class).onRefresh();
        shownFragment(activity, VideoFragment.class).onRefresh();
        listShowing(AlbumFragment.class, R.id.crr_recyclerView, "首个专辑");
        listShowing(VideoFragment.class, R.id.fav_rv_Videos, "首个视频");
        assertEquals(View.GONE, albums.findViewById(R.id.len_rootLayout).getVisibility());
        assertEquals(View.GONE, videos.findViewById(R.id.len_rootLayout).getVisibility());
    }

    /** Taps an action of the menu a tapped message opens. */
    private void menu(RecyclerView messages, String message, int action) {
        // Tapping a message opens a popup menu; the application's shadow gives the latest popup,
        // whose content view holds the action.
        tapRow(messages, message, R.id.ic_rootLayout);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(action));
    }

    @Test
    public void theMessageBoardTakesMessagesAndRepliesAndReportsAndCopiesThem() {
        // Posting and replying below run as logged-in user 1.
        logIn("1");
        open("1");
        RecyclerView messages = listShowing(MessageBoardFragment.class, R.id.crr_recyclerView, "大仙加油");

        // Tapping the input bar shows the comment box, which the board's fragment manager holds
        // under the tag "MessageBoardFragment". send() types into that box and taps its send
        // button.
        tap(shownFragment(activity, MessageBoardFragment.class).getView().findViewById(R.id.icv_rootLayout));
        send(activity.getSupportFragmentManager(), "MessageBoardFragment", "大仙最强");
        idleUntil(() -> rowShowing(messages, "大仙最强") != null);
        assertNotNull(backend.store().find("anchorMessages", "content", "大仙最强"));

        // A reply goes into the same table, with pid "1" naming the message "大仙加油"; "回复成功" shows
        // once it is saved.
        menu(messages, "大仙加油", R.id.prim_reply);
        send(activity.getSupportFragmentManager(), "MessageBoardFragment", "谢谢支持");
        idleUntil(() -> shown(activity, "回复成功") != null && rowShowing(messages, "谢谢支持") != null);
        assertEquals("1", backend.store().find("anchorMessages", "content", "谢谢支持").get("pid").getAsString());

        // the report names the board message, not the comment with the same id
        menu(messages, "大仙加油", R.id.prim_report);
        // The report shows "已举报" and stores a row keyed by message_id.
        assertNotNull(shown(activity, "已举报"));
        assertNotNull(backend.store().find("reports", "message_id", "1"));
        assertNull(backend.store().find("reports", "comment_id", "1"));

        // Copying puts the message text as the clip's first item.
        menu(messages, "大仙加油", R.id.prim_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("大仙加油", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The author icon of "大仙加油" opens the user centre of its author, uid "2".
        tapRow(messages, "大仙加油", R.id.ic_iv_userIcon);
        assertEquals("2", started(activity, UserCenterActivity.class).getStringExtra("uid"));
    }
}
