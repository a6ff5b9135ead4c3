package com.evtalor.threebears.ui.main.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ServerTestBase;
import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.ui.main.user.login.LoginActivity;
import com.evtalor.threebears.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs' tests: screens are launched as the app launches them, typed into and tapped
 * like a user does, against the backend stand-in; the String events the screens post are kept.
 */
public abstract class AccountTestBase extends ServerTestBase {

    /** The String events posted on the default EventBus during the test. */
    protected final List<String> events = new ArrayList<>();

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that the activity started last (its intent, as the app built it). */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return launch(type, intent);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A user's tap: only on a clickable view; then the answers are awaited a moment. */
    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (!view.isClickable()) {
            throw new AssertionError("not clickable: " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        idleFor(50);
    }

    /** Whether a text (e.g. the message bar's) is on the screen, within the window. */
    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.getGlobalVisibleRect(new Rect());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the button that asks for an SMS code; the code the phone then gets. */
    protected static String tapForSmsCode(Activity activity, int button, String phone) {
        String before = backend.store().smsCodeSentTo(phone);
        tap(activity, button);
        idleUntil(() -> backend.store().smsCodeSentTo(phone) != null
                && !backend.store().smsCodeSentTo(phone).equals(before));
        return backend.store().smsCodeSentTo(phone);
    }

    protected static boolean loggedIn() {
        return SPUtils.getBoolean(ApplicationConfig.getContext(), "login_in_45");
    }

    /** Logs in on the login screen with a name and password, as a user does. */
    protected static void logIn(String name, String password) {
        LoginActivity login = launch(LoginActivity.class, new Intent(ApplicationConfig.getContext(), LoginActivity.class));
        type(login, R.id.et_login_name, name);
        type(login, R.id.et_login_psw, password);
        tap(login, R.id.tv_login);
        idleUntil(login::isFinishing);
    }
}
