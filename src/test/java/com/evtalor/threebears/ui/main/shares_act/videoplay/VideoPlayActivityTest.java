/*
 * Robolectric tests that drive VideoPlayActivity and its header, comment list, player and menu
 * dialog the way a user does, then check the views, toasts, started intents, the LitePal watch
 * history and the backend's stored tables. Most tests go through open, which launches the page
 * with a videoId extra and waits until the video info has filled the title, so assertions that
 * follow see loaded data. The network type, the logged-in user and Robolectric's static
 * latest-dialog record all carry across the steps of a test, so the order of calls within each
 * test matters.
 */
package com.evtalor.threebears.ui.main.shares_act.videoplay;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.custom_view.player_menu_dailog.PlayerMenuDialog;
import com.evtalor.threebears.model.entity.CommentInfoBean;
import com.evtalor.threebears.model.entity.VideoInfoDb;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.threebears.ui.main.mine.setting.SettingActivity;
import com.evtalor.threebears.ui.main.mine.usercenter.UserCenterActivity;
import com.evtalor.threebears.ui.main.shares_act.anchorzone.AnchorZoneActivity;
import com.evtalor.threebears.ui.main.user.login.LoginActivity;
import com.google.gson.JsonObject;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;
import com.youku.cloud.player.YoukuPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video page against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest extends ScreenTestBase {

    /**
     * Launches the page for one video and returns only after the title view has text, the sign
     * that the video info answer has been applied.
     */
    private VideoPlayActivity open(String videoId) {
        Intent intent = new Intent(ApplicationConfig.getContext(), VideoPlayActivity.class).putExtra("videoId", videoId);
        VideoPlayActivity activity = launch(VideoPlayActivity.class, intent);
        // An empty title means the info request has not been answered yet; asserting on the header
        // before this would read blank views.
        idleUntil(() -> ((TextView) activity.findViewById(R.id.hvp_tv_title)).length() > 0);
        return activity;
    }

    /**
     * The page's comment list; the tests read its adapter data and pick rows from it.
     */
    private static RecyclerView list(VideoPlayActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.avp_recyclerView);
    }

    /**
     * Each call reads the list's data again, so idleUntil conditions built on it re-check the
     * count as later pages or posts arrive.
     */
    private static List<CommentInfoBean> comments(VideoPlayActivity activity) {
        return data(list(activity));
    }

    /**
     * Shortcut over the base class's general addComment with the fixed "video" and "0" arguments.
     * Tests call it before opening a page so that the page's comment fetch returns these comments.
     */
    private static void addComment(String videoId, String uid, String content) {
        addComment("video", videoId, "0", uid, content);
    }

    /** Taps the player stand-in's own button with this text (full screen and the like). */
    private static void tapPlayerButton(YoukuPlayerView player, String label) {
        // Only direct children of the player view are searched, and the first TextView whose text
        // matches wins.
        for (int i = 0; i < player.getChildCount(); i++) {
            View child = player.getChildAt(i);
            // getText returns a CharSequence, so contentEquals compares the characters rather than
            // object identity.
            if (child instanceof TextView && label.contentEquals(((TextView) child).getText())) {
                tap(child);
                return;
            }
        }
        // Fails the test at once when the label is not found, rather than letting a missing tap
        // show up later as a confusing assertion.
        throw new AssertionError("no player button " + label);
    }

    /**
     * On mobile data with the setting off, the page asks first and the player waits. Accepting
     * opens the settings, and turning the switch on there starts the player already waiting on the
     * open page. After that, mobile data and Wi-Fi both play without asking.
     */
    @Test
    public void playsOnWifiOrOnMobileDataWithTheSettingOnElseAsksAndOpensTheSettings() {
        network(ConnectivityManager.TYPE_MOBILE);
        VideoPlayActivity onMobile = open("1");
        YoukuPlayerView player = (YoukuPlayerView) onMobile.findViewById(R.id.avp_youkuPlayer);
        // The question dialog is shown asynchronously, so the test waits for it before checking
        // that nothing plays.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertFalse(player.isPlaying());
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent settings = shadowOf(onMobile).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());

        // the user turns mobile-data play on in the settings
        SettingActivity setting = launch(SettingActivity.class, settings);
        ((CompoundButton) setting.findViewById(R.id.as_sw_mobileNetPlay)).setChecked(true);
        // Lets the setting change reach the first page before its player is checked.
        awaitAnswers();
        assertTrue(player.isPlaying());

        // The latest alert dialog is static Robolectric state; without a reset, the dialog from
        // the first page would make the assertNull below fail.
        ShadowAlertDialog.reset();
        // Opened while still on mobile data, but with the setting now on.
        VideoPlayActivity withSetting = open("2");
        idleUntil(() -> ((YoukuPlayerView) withSetting.findViewById(R.id.avp_youkuPlayer)).isPlaying());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ((CompoundButton) setting.findViewById(R.id.as_sw_mobileNetPlay)).setChecked(false);
        // The switch is turned back off first, so the Wi-Fi page playing proves that Wi-Fi alone
        // allows it.
        network(ConnectivityManager.TYPE_WIFI);
        ShadowAlertDialog.reset();
        VideoPlayActivity onWifi = open("3");
        YoukuPlayerView wifiPlayer = (YoukuPlayerView) onWifi.findViewById(R.id.avp_youkuPlayer);
        idleUntil(wifiPlayer::isPlaying);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // full screen, and back twice: to the small player, then out
        // the phone turns the screen as the player asks; the page handles the change itself
        tapPlayerButton(wifiPlayer, "全屏");
        // Robolectric does not deliver a configuration change after the player asks for rotation,
        // so the test calls the callback that switches the layout.
        onWifi.onConfigurationChanged(onWifi.getResources().getConfiguration());
        assertTrue(wifiPlayer.isFullScreen());
        assertEquals(View.GONE, onWifi.findViewById(R.id.avp_statusBar).getVisibility());
        assertEquals(View.GONE, onWifi.findViewById(R.id.avp_menu).getVisibility());
        // The first back press only leaves full screen. The page must not finish until the second
        // press.
        onWifi.onBackPressed();
        onWifi.onConfigurationChanged(onWifi.getResources().getConfiguration());
        assertFalse(wifiPlayer.isFullScreen());
        assertEquals(View.VISIBLE, onWifi.findViewById(R.id.avp_statusBar).getVisibility());
        assertEquals(View.VISIBLE, onWifi.findViewById(R.id.avp_menu).getVisibility());
        assertFalse(onWifi.isFinishing());
        onWifi.onBackPressed();
        assertTrue(onWifi.isFinishing());
    }

    /**
     * Thirty saved rows fill the history. Opening video 1 adds one row and drops the oldest
     * ("old0"), so the count stays at 30. Reopening the same video does not add a second row for
     * it.
     */
    @Test
    public void showsTheVideosInfoAndKeepsItInAHistoryOfThirtyAtMost() {
        for (int i = 0; i < 30; i++) {
            VideoInfoDb watched = new VideoInfoDb();
            watched.setFxVId("old" + i);
            watched.save();
        }
        VideoPlayActivity activity = open("1");

        // These values are the backend's data for video 1, as the header formats them.
        assertEquals("五杀集锦", text(activity, R.id.hvp_tv_title));
        assertEquals("600", text(activity, R.id.hvp_tv_playNum));
        assertEquals("2019-03-01 20:00:00", text(activity, R.id.hvp_tv_publishTime));
        assertEquals("视频作者: 张大仙", text(activity, R.id.hvp_tv_authorNickName));
        assertEquals("视频来源: 优酷", text(activity, R.id.hvp_tv_sourceFromCompany));
        assertEquals("0", text(activity, R.id.hvp_tv_praiseNum));
        assertEquals("2", text(activity, R.id.hvp_tv_commentNum));
        assertEquals("张大仙", text(activity, R.id.hvp_tv_video_sourceOrganize));
        assertEquals("关注数: 2人", text(activity, R.id.hvp_tv_video_sourceSubscribeNum));
        assertEquals("关注", text(activity, R.id.hvp_tv_Follow));

        // 30 old rows plus video 1 would be 31, so 30 here shows that one row was removed.
        assertEquals(30, DataSupport.findAll(VideoInfoDb.class).size());
        assertEquals(1, DataSupport.where("fxVid=?", "1").find(VideoInfoDb.class).size());
        assertEquals(0, DataSupport.where("fxVid=?", "old0").find(VideoInfoDb.class).size());
        // A second visit must update the history rather than insert a duplicate row for video 1.
        open("1");
        assertEquals(1, DataSupport.where("fxVid=?", "1").find(VideoInfoDb.class).size());
    }

    /**
     * With 31 comments, the first page holds 30, newest first, and scrolling to the last row loads
     * the one remaining comment. Logging in reloads without duplicates, and a refresh starts again
     * from page 1.
     */
    @Test
    public void readsTheCommentsByPagesOfThirtyAndRefreshes() {
        // Added in order 1 to 31, so 31 is the newest and is expected at index 0.
        for (int i = 1; i <= 31; i++) {
            addComment("2", "2", "第" + i + "条");
        }
        VideoPlayActivity activity = open("2");
        idleUntil(() -> comments(activity).size() == 30);
        assertEquals("第31条", comments(activity).get(0).getContent());

        // Reaching the last adapter row is what asks for the next page.
        row(list(activity), list(activity).getAdapter().getItemCount() - 1);
        idleUntil(() -> comments(activity).size() == 31);
        // The 31st item, at index 30, is the oldest comment.
        assertEquals("第1条", comments(activity).get(30).getContent());

        // logging in fetches the info again, and the comments from page 1, each once
        logIn("1");
        // If the data were appended on top of what was already listed instead of replaced from
        // page 1, repeated contents would make the distinct count smaller than the size.
        assertEquals(comments(activity).size(), comments(activity).stream().map(CommentInfoBean::getContent).distinct().count());

        // pulled down at the top of the list
        addComment("2", "1", "新的");
        row(list(activity), 0);
        // The pull-down gesture is not simulated; the refresh callback is called directly once the
        // list is at the top.
        activity.onRefresh();
        awaitAnswers();
        assertEquals("新的", comments(activity).get(0).getContent());
        assertEquals(30, comments(activity).size());
    }

    /**
     * Input is checked before it is sent. Whitespace only and text with a backslash each get their
     * own toast and are not sent. A valid comment goes first in the list, both comment counters go
     * from 0 to 1, and the backend stores it.
     */
    @Test
    public void postsACommentThatComesFirstAndCountsUpButNotAnEmptyOneOrOneWithABackslash() {
        logIn("1");
        VideoPlayActivity activity = open("3");
        // Opens the comment input, which send then fills through the fragment tagged
        // "VideoPlayActivity".
        tap(activity.findViewById(R.id.lcv_text));

        // Two spaces count as empty, so the input is evidently trimmed before the check.
        send(activity.getSupportFragmentManager(), "VideoPlayActivity", "  ");
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        // The Java literal holds a single backslash, between a and b.
        send(activity.getSupportFragmentManager(), "VideoPlayActivity", "a\\b");
        assertEquals("输入字符不正确", ShadowToast.getTextOfLatestToast());
        send(activity.getSupportFragmentManager(), "VideoPlayActivity", "好看");

        idleUntil(() -> comments(activity).size() == 1);
        assertEquals("好看", comments(activity).get(0).getContent());
        assertNotNull(shown(activity, "评论成功"));
        assertEquals("1", text(activity, R.id.hvp_tv_commentNum));
        assertEquals("(1)", text(activity, R.id.hvp_tv_commentNum_bottom));
        // The post must reach the backend, not only the local list.
        assertNotNull(backend.store().find("comments", "content", "好看"));
    }

    /**
     * The video info request goes to a closed address and fails. A comment posted afterwards must
     * still appear in the list.
     */
    @Test
    public void aCommentPostedAfterTheVideoInfoFailedToLoadIsListed() throws Exception {
        logIn("1");
        // Only the requests made while launching go to the closed address; the URL is switched
        // back before the post.
        TbHttpUtils.init(closedUrl());
        // launch is used instead of open because the title never fills when the info fails, so
        // open would never return.
        VideoPlayActivity activity = launch(VideoPlayActivity.class,
                new Intent(ApplicationConfig.getContext(), VideoPlayActivity.class).putExtra("videoId", "3"));
        TbHttpUtils.init(backend.url());
        tap(activity.findViewById(R.id.lcv_text));
        send(activity.getSupportFragmentManager(), "VideoPlayActivity", "好看");
        idleUntil(() -> comments(activity).size() == 1);
        assertEquals("好看", comments(activity).get(0).getContent());
    }

    /**
     * Liking the video disables its button, so it can be liked only once. Liking a comment counts
     * it up, and both likes are still shown on a fresh page.
     */
    @Test
    public void likesTheVideoOnceAndLikesAComment() {
        addComment("4", "2", "厉害");
        logIn("1");
        VideoPlayActivity activity = open("4");
        View praise = activity.findViewById(R.id.hvp_iv_praise);
        tap(praise);
        idleUntil(() -> "1".equals(text(activity, R.id.hvp_tv_praiseNum)));
        assertFalse(praise.isEnabled());

        idleUntil(() -> comments(activity).size() == 1);
        // Adapter position 1 holds the first comment; position 0 is the header above the comments.
        tap(row(list(activity), 1).findViewById(R.id.ic_iv_praiseStatus));
        idleUntil(() -> "1".equals(text(row(list(activity), 1), R.id.ic_tv_praiseNum)));

        // the server keeps both likes
        VideoPlayActivity again = open("4");
        assertEquals("1", text(again, R.id.hvp_tv_praiseNum));
        assertFalse(again.findViewById(R.id.hvp_iv_praise).isEnabled());
        idleUntil(() -> comments(again).size() == 1);
        // A liked comment comes back with getTop_status "1".
        assertEquals("1", comments(again).get(0).getTop_status());
    }

    /**
     * Following flips the button text one way and unfollowing flips it back. The anchor's image
     * opens the anchor zone with the anchor's id, and a commenter's icon opens that user's user
     * centre.
     */
    @Test
    public void followsAndUnfollowsTheAnchorAndOpensTheAnchorZoneAndACommentersUserCentre() {
        logIn("2");
        VideoPlayActivity activity = open("3");
        TextView follow = (TextView) activity.findViewById(R.id.hvp_tv_Follow);
        tap(follow);
        idleUntil(() -> "已关注".contentEquals(follow.getText()));
        tap(follow);
        idleUntil(() -> "关注".contentEquals(follow.getText()));

        tap(activity.findViewById(R.id.hvp_iv_video_sourceImg));
        Intent zone = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnchorZoneActivity.class.getName(), zone.getComponent().getClassName());
        // Video 3's anchor id as the backend returns it.
        assertEquals("2", zone.getStringExtra("anchorId"));

        // Video 1 has exactly one comment in the backend data, and it is by user 2.
        VideoPlayActivity withComment = open("1");
        idleUntil(() -> comments(withComment).size() == 1);
        tap(row(list(withComment), 1).findViewById(R.id.ic_iv_userIcon));
        Intent userCentre = shadowOf(withComment).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), userCentre.getComponent().getClassName());
        assertEquals("2", userCentre.getStringExtra("uid"));
    }

    /**
     * The test finds the menu dialog once and keeps it, so each later tap on the menu button must
     * show that same dialog again. The taps cover favourites, watch later, and feedback sent with
     * and without a choice.
     */
    @Test
    public void thePlayerMenuFavouritesAddsToWatchLaterAndSendsTheChosenFeedback() {
        logIn("2");
        network(ConnectivityManager.TYPE_WIFI);
        VideoPlayActivity activity = open("2");
        View menuButton = activity.findViewById(R.id.avp_menu);
        // The menu button is hidden during part of the page's start-up; tapping it before it is
        // visible would fail the clickable check.
        idleUntil(() -> menuButton.getVisibility() == View.VISIBLE);

        tap(menuButton);
        // Picks the menu from all shown dialogs by type, because other dialogs may have been shown
        // earlier.
        Dialog menu = ShadowDialog.getShownDialogs().stream().filter(PlayerMenuDialog.class::isInstance).findFirst().get();
        tap(menu.findViewById(R.id.dpm_tv_favorite));
        assertEquals("已经收藏过啦", text(menu.getWindow().getDecorView(), R.id.dpm_tv_favorite));
        assertNotNull(shown(activity, "成功"));

        tap(menuButton);
        tap(menu.findViewById(R.id.dpm_tv_watch_later));
        // in user 2's watch-later album, which the Mine tab lists
        assertTrue(backend.store().table("album_videos").stream().anyMatch(member ->
                "2".equals(member.get("video_id").getAsString())
                        && "2".equals(backend.store().find("albums", "id", member.get("album_id").getAsString())
                        .get("user_id").getAsString())));
        tap(menuButton);
        // A second add of the same video is refused with its own message.
        tap(menu.findViewById(R.id.dpm_tv_watch_later));
        assertNotNull(shown(activity, "已经在稍后观看列表中"));

        tap(menuButton);
        tap(menu.findViewById(R.id.dpm_tv_feedBack));
        // Confirming with no box checked only shows a message and sends nothing.
        tap(menu.findViewById(R.id.dpm_tv_confirm));
        assertNotNull(shown(activity, "未选中任何反馈"));
        tap(menuButton);
        tap(menu.findViewById(R.id.dpm_tv_feedBack));
        ((CompoundButton) menu.findViewById(R.id.dpm_cb_can_not_Play)).setChecked(true);
        ((CompoundButton) menu.findViewById(R.id.dpm_cb_play_hobble)).setChecked(true);
        tap(menu.findViewById(R.id.dpm_tv_confirm));
        // The feedback row is looked up by video id after the second confirm.
        String content = backend.store().find("videoFeedback", "video_id", "2").get("content").getAsString();
        // Each chosen item is followed by a comma, as in "a,b,". Java's split drops trailing empty
        // strings, so two choices give 2 parts.
        assertEquals(2, content.split(",").length);
        assertTrue(content.contains("无法正常完成观看,") && content.contains("播放卡顿,"));
    }

    /**
     * The backend already records user 2 following anchor 3 in its "orders" table. Logged out, the
     * page shows "关注"; logged in as user 2 from the page's own prompt, the page reloads and shows
     * the follow.
     */
    @Test
    public void refreshesAfterTheUserLogsInFromThePage() {
        JsonObject follows = new JsonObject();
        follows.addProperty("user_id", "2");
        follows.addProperty("anchor_id", "3");
        backend.store().table("orders").add(follows);
        VideoPlayActivity activity = open("4");
        assertEquals("关注", text(activity, R.id.hvp_tv_Follow));

        // Following while logged out shows the not-logged-in message instead of sending a follow.
        tap(activity.findViewById(R.id.hvp_tv_Follow));
        idleUntil(() -> shown(activity, "您还未登录哟~") != null);
        // the message bar leads to the log-in screen
        View bar = (View) shown(activity, "您还未登录哟~").getParent();
        tap(bar);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // Logging in on the launched login screen must make the original video page refresh by
        // itself.
        logInOn(launch(LoginActivity.class, login), "2");
        idleUntil(() -> "已关注".equals(text(activity, R.id.hvp_tv_Follow)));
    }
}
