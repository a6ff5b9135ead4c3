package com.rg.ui.baseactivity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtalor.threebears.ServerTestBase;
import com.evtalor.threebears.ui.main.dicovery.allgamelist.AllGameListActivity;
import com.evtalor.threebears.ui.main.user.login.LoginActivity;
import com.rg.function.utils.ActivityStackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
public class TBaseActivityTest extends ServerTestBase {

    private static AllGameListActivity openScreen() {
        AllGameListActivity activity = Robolectric.buildActivity(AllGameListActivity.class).setup().get();
        idleFor(300);
        return activity;
    }

    /** The text view on show with that text (a hidden layout may hold the same words). */
    private static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView messageBar(AllGameListActivity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    private static void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aReminderShowsAndThenHidesItself() {
        AllGameListActivity activity = openScreen();
        activity.handlerHttpError(3001, "手机号已注册");

        TextView bar = messageBar(activity, "手机号已注册");
        assertTrue(bar.isShown());
        waitSeconds(3);
        assertFalse(bar.isShown());
    }

    @Test
    public void aWarningStaysUntilTappedAndItsTapRoutesByTheErrorCode() {
        AllGameListActivity activity = openScreen();
        activity.handlerHttpError(1002, "");
        TextView bar = messageBar(activity, "您还未登录哟~");
        waitSeconds(10);
        assertTrue(bar.isShown());

        ((View) bar.getParent()).performClick();
        assertFalse(bar.isShown());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        activity.handlerHttpError(-101, "");
        ((View) messageBar(activity, "你的网络有些问题，请稍后再试~").getParent()).performClick();
        assertEquals("android.settings.SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        // -104 shows the same warning, and its tap opens nothing
        activity.handlerHttpError(-104, "");
        ((View) messageBar(activity, "你的网络有些问题，请稍后再试~").getParent()).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void killByClassFinishesEveryScreenOfThatClassAndNoOther() {
        AllGameListActivity other = openScreen();
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();

        ActivityStackManager.getINSTANCE().killByClass(LoginActivity.class);

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertFalse(other.isFinishing());
    }
}
