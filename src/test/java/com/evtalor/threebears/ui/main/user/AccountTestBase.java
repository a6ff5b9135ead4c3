package com.evtalor.threebears.ui.main.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evtalor.threebears.R;
import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.threebears.ui.main.user.login.LoginActivity;
import com.evtalor.threebears.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The account screens' tests: screens are launched as the app launches them, typed into and tapped
 * like a user does, against the backend stand-in; the String events the screens post are kept.
 */
public abstract class AccountTestBase extends ScreenTestBase {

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

    /** The screen that the activity started last (its intent, as the app built it). */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return launch(type, intent);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A user's tap: only on a clickable view; then the answers to what it sent are awaited. */
    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (!view.isClickable()) {
            throw new AssertionError("not clickable: " + activity.getResources().getResourceEntryName(id));
        }
        tap(view);
    }

    /** Taps the button that asks for an SMS code; the code the phone then gets. */
    protected static String tapForSmsCode(Activity activity, int button, String phone) {
        tap(activity, button);
        return backend.store().smsCodeSentTo(phone);
    }

    protected static boolean loggedIn() {
        return SPUtils.getBoolean(ApplicationConfig.getContext(), SPUtils.LOGIN_IN);
    }

    /** Logs in on the login screen with a name and password, as a user does. */
    protected static void logIn(String name, String password) {
        logInOn(launch(LoginActivity.class, new Intent(ApplicationConfig.getContext(), LoginActivity.class)), name, password);
    }
}
