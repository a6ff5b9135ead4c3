/*
 * Checks the message bar that the base activity gives every screen, using AllGameListActivity as
 * the host. Each test passes an error code to handlerHttpError, then checks the text the bar
 * shows, whether it hides itself over main-looper time, and what its tap starts. A plain reminder
 * hides after a few seconds. A warning stays until it is tapped, and its tap hides it and starts
 * the login screen or system settings, or nothing, depending on the code.
 */
package com.rg.ui.baseactivity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evtalor.threebears.http_box.InterfaceCode;
import com.evtalor.threebears.ui.main.dicovery.allgamelist.AllGameListActivity;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.threebears.ui.main.user.login.LoginActivity;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The frame every screen stands in (title bar, content, message bar), through a real screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TBaseActivityTest extends ScreenTestBase {

    /**
     * The screen is launched without an intent, and the answers to the requests it makes on
     * opening are waited for before a test drives the bar.
     */
    private static AllGameListActivity openScreen() {
        AllGameListActivity activity = launch(AllGameListActivity.class, null);
        awaitAnswers();
        return activity;
    }

    private static void waitSeconds(int seconds) {
        // Advancing the main looper's clock runs any delayed hide that has come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aReminderShowsAndThenHidesItself() {
        AllGameListActivity activity = openScreen();
        // Code 3001 with a message: the bar shows that message as given.
        activity.handlerHttpError(3001, "手机号已注册");

        TextView bar = shown(activity, "手机号已注册");
        assertTrue(bar.isShown());
        // Three seconds are enough for the reminder to have hidden itself.
        waitSeconds(3);
        assertFalse(bar.isShown());
    }

    @Test
    public void aWarningStaysUntilTappedAndItsTapRoutesByTheErrorCode() throws Exception {
        // Registers an answer for the system settings action, which the no-connection warning's
        // tap starts below.
        phoneAnswers("android.settings.SETTINGS", null);
        AllGameListActivity activity = openScreen();
        // The message is empty, so the text shown comes from the not-logged-in code itself.
        activity.handlerHttpError(InterfaceCode.ERROR_CODE_USER_NOT_LOGIN, "");
        TextView bar = shown(activity, "您还未登录哟~");
        // Ten seconds pass and the warning still shows, unlike the reminder.
        waitSeconds(10);
        assertTrue(bar.isShown());

        ((View) bar.getParent()).performClick();
        assertFalse(bar.isShown());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // No connection shows the network warning, and its tap starts the system settings action.
        activity.handlerHttpError(TbHttpUtils.ERROR_NO_CONNECTION, "");
        ((View) shown(activity, "你的网络有些问题，请稍后再试~").getParent()).performClick();
        assertEquals("android.settings.SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        // ERROR_OTHER shows the same warning, and its tap opens nothing
        activity.handlerHttpError(TbHttpUtils.ERROR_OTHER, "");
        ((View) shown(activity, "你的网络有些问题，请稍后再试~").getParent()).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
