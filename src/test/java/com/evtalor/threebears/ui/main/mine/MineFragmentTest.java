/*
 * Drives the main screen's Mine tab through Robolectric against the test backend. open() launches
 * MainActivity and taps the tab. Tests then find menu entries by their shown titles, in either the
 * top row or the vertical list, and assert which activity starts, what text shows and what the
 * backend stored. The logged-out and logged-in cases separate the entries that need a log-in from
 * those that do not. The remaining tests cover the refresh limit, menus taken from the last answer
 * when the server cannot be reached, and signing in for the day.
 */
package com.evtalor.threebears.ui.main.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.threebears.ui.main.shares_act.WebAct;
import com.evtalor.threebears.ui.main.MainActivity;
import com.evtalor.threebears.ui.main.mine.helpfeedback.HelpFeedBackActivity;
import com.evtalor.threebears.ui.main.mine.mine_favorite.Mine_favoriteActivity;
import com.evtalor.threebears.ui.main.mine.passwormanagement.PassworManagementActivity;
import com.evtalor.threebears.ui.main.mine.usercenter.UserCenterActivity;
import com.evtalor.threebears.ui.main.mine.visitvideodetailhistoryacitivy.VisitVideoDetailHistoryAcitivyActivity;
import com.evtalor.threebears.ui.main.user.login.LoginActivity;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evtalor.threebears.ui.main.shares_act.Screens.started;
import static com.evtalor.threebears.ui.main.shares_act.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab of the main screen against the backend stand-in (MainActivity switches it in and
 * posts EVENT_REFRESH_HTTP_USER_DATA_SHOW when the tab is chosen).
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends ScreenTestBase {

    /**
     * Set by open(); every helper below looks views up in it.
     */
    private MainActivity host;

    /** Starts the app's main screen and chooses its Mine tab. */
    private MainActivity open() {
        host = launch(MainActivity.class, null);
        tap(host.findViewById(R.id.am_tab_mine));
        return host;
    }

    private LinearLayout menuTop() {
        // Looked up on every call, so it always reflects the current host.
        return (LinearLayout) host.findViewById(R.id.fm_ll_horizontal_container);
    }

    private RecyclerView menuList() {
        return (RecyclerView) host.findViewById(R.id.fm_menu_vertical);
    }

    /**
     * Matches the entry's shown name and taps the whole entry; when no entry matches it throws, so
     * a renamed entry fails with its title in the message.
     */
    private void tapTop(String title) {
        for (int i = 0; i < menuTop().getChildCount(); i++) {
            View item = menuTop().getChildAt(i);
            if (title.equals(((TextView) item.findViewById(R.id.imhm_name)).getText().toString())) {
                tap(item);
                return;
            }
        }
        throw new AssertionError("no top menu " + title);
    }

    private void tapListed(String title) {
        // Walks the adapter's positions through row(), so entries beyond the visible children are
        // checked too.
        for (int i = 0; i < menuList().getAdapter().getItemCount(); i++) {
            View item = row(menuList(), i);
            if (title.equals(((TextView) item.findViewById(R.id.imvm_name)).getText().toString())) {
                // The tap goes to the entry's imvm_layout view rather than the row itself.
                tap(item.findViewById(R.id.imvm_layout));
                return;
            }
        }
        throw new AssertionError("no listed menu " + title);
    }

    /**
     * Leaving the tab and choosing it again is what triggers the user refresh a second time.
     */
    private void chooseMineAgain() {
        tap(host.findViewById(R.id.am_tab_discovery));
        tap(host.findViewById(R.id.am_tab_mine));
    }

    @Test
    public void loggedOutTheTabOffersLoginAndTheLoginOnlyEntriesAskForIt() {
        open();
        assertEquals(View.VISIBLE, host.findViewById(R.id.fm_login_register).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.fm_user_layout).getVisibility());
        // the hidden button (show "0") is dropped; positions other than "1" make one list
        assertEquals(3, menuTop().getChildCount());
        assertEquals(7, menuList().getAdapter().getItemCount());

        tapTop("我的收藏");
        // Logged out, this entry starts nothing and shows a log-in prompt instead.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(texts(host).contains("请先登录"));
        tapListed("任务中心");
        assertNull(shadowOf(host).getNextStartedActivity());
        // History and help open without a log-in.
        tapTop("历史记录");
        started(host, VisitVideoDetailHistoryAcitivyActivity.class);
        tapListed("帮助与反馈");
        started(host, HelpFeedBackActivity.class);
        tap(host.findViewById(R.id.fm_login));
        started(host, LoginActivity.class);
    }

    @Test
    public void loggedInTheTabShowsTheUserAndOpensTheLoginOnlyEntries() {
        logIn("1");
        open();
        assertTrue(texts(host).contains("熊大"));
        assertEquals(View.GONE, host.findViewById(R.id.fm_login_register).getVisibility());
        assertTrue(texts(host).containsAll(java.util.Arrays.asList("ID:xiongda", "lv.4", "饼干: 300")));

        tapTop("我的收藏");
        started(host, Mine_favoriteActivity.class);
        tapListed("个人中心");
        Intent userCenter = started(host, UserCenterActivity.class);
        assertEquals("1", userCenter.getStringExtra("uid"));
        // The user centre gets the user's uid and type 2.
        assertEquals(2, userCenter.getIntExtra("type", -1));
        tapListed("密码管理");
        started(host, PassworManagementActivity.class);
        tapListed("示例商城");
        assertEquals("示例商城", started(host, WebAct.class).getBundleExtra("bundle").getString("title"));
        tapListed("游戏中心");
        assertEquals("游戏中心", started(host, WebAct.class).getBundleExtra("bundle").getString("title"));
    }

    @Test
    public void choosingTheTabRefreshesTheUserAtMostOnceInTenSeconds() {
        logIn("1");
        // choosing the tab fetches the user: the name changed on the server shows
        backend.store().find("users", "uid", "1").addProperty("nickname", "大熊");
        open();
        assertTrue(texts(host).contains("大熊"));

        // choosing it again within 10 s asks nothing
        backend.store().find("users", "uid", "1").addProperty("nickname", "熊熊");
        chooseMineAgain();
        assertTrue(texts(host).contains("大熊"));
    }

    @Test
    public void withoutNetworkTheMenusComeFromTheLastAnswer() throws Exception {
        open();
        // Points the HTTP client at an address that refuses connections, so the second open's menu
        // requests fail.
        TbHttpUtils.init(closedUrl());
        open();
        // The same 3 and 7 entries the first open received are shown again.
        assertEquals(3, menuTop().getChildCount());
        assertEquals(7, menuList().getAdapter().getItemCount());
        assertTrue(texts(host).contains("你的网络有些问题，请稍后再试~"));
    }

    @Test
    public void signingInOnTheTabMarksTheDayAndPays() {
        logIn("2");
        open();
        assertTrue(texts(host).contains("熊二"));
        TextView signIn = (TextView) host.findViewById(R.id.fm_tv_sign_in);
        tap(signIn);
        assertEquals("已签到", signIn.getText().toString());
        // Once the day is signed, the button is no longer clickable.
        assertFalse(signIn.isClickable());
        assertTrue(texts(host).contains("签到成功"));
        // The backend credits the sign-in to the user's currency, which ends at 85.
        assertEquals("85", backend.store().find("users", "uid", "2").get("currency").getAsString());

        // logging in again the same day: the log-in answer tells the day is signed
        logIn("2");
        assertEquals("已签到", signIn.getText().toString());
    }
}
