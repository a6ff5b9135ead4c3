package com.evtalor.threebears.ui.main.shares_act;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtalor.threebears.R;
import com.evtalor.threebears.ServerTestBase;
import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.model.entity.CommentInfoBean;
import com.evtalor.threebears.ui.main.user.login.LoginActivity;
import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests of the app's screens against the backend stand-in: the screens a test launches are
 * destroyed after it, once every request they sent is answered (so none stays registered for
 * events or answers), and what the tests do on the screens as a user does.
 */
public abstract class ScreenTestBase extends ServerTestBase {

    private static final List<ActivityController<?>> launched = new ArrayList<>();

    /**
     * Launches the screen as the app starts it with the intent (null: a launcher's intent), and
     * awaits the answers to what it asked for on the way.
     */
    protected static <A extends Activity> A launch(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        launched.add(controller);
        awaitAnswers();
        return controller.get();
    }

    /** A plain activity to call the app's jump methods from (they start screens from an Activity). */
    protected static Activity host() {
        return launch(Activity.class, null);
    }

    /**
     * ButterKnife's click listeners stay off after a tap until a runnable it posts has run; one
     * that an earlier test left unrun would drop this test's taps.
     */
    @Before
    public void enableTaps() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Starting a screen that the manifest does not declare fails, as on a phone. */
    @Before
    public void checkActivities() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** The phone's own app (settings, gallery, cropper) answers this action, for data of this type or none. */
    protected static void phoneAnswers(String action, String type) throws IntentFilter.MalformedMimeTypeException {
        ComponentName app = new ComponentName("android", action);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (type != null) {
            filter.addDataType(type);
        }
        ShadowPackageManager phone = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        phone.addActivityIfNotPresent(app);
        phone.addIntentFilterForActivity(app, filter);
    }

    @After
    public void destroyScreens() {
        awaitAnswers();
        for (int i = launched.size() - 1; i >= 0; i--) {
            launched.get(i).pause().stop().destroy();
        }
        launched.clear();
    }

    /** Logs the seeded user in on the log-in screen, as a user does. */
    protected void logIn(String userId) {
        logInOn(launch(LoginActivity.class, new Intent(ApplicationConfig.getContext(), LoginActivity.class)), userId);
    }

    /** Logs the seeded user in on this log-in screen with the user's name and password. */
    protected static void logInOn(LoginActivity login, String userId) {
        JsonObject user = backend.store().find("users", "user_id", userId);
        logInOn(login, user.get("username").getAsString(), user.get("password").getAsString());
    }

    /** Logs in on this log-in screen with a name and password, as a user does. */
    protected static void logInOn(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.et_login_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_login_psw)).setText(password);
        tap(login.findViewById(R.id.tv_login));
        idleUntil(login::isFinishing);
    }

    /** Makes a connected network of the type (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE) the active one. */
    protected static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) ApplicationConfig.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Adds a comment (pid "0") or a reply to the store as the comment endpoints keep them; gives its id. */
    protected static String addComment(String type, String linkId, String pid, String uid, String content) {
        JsonObject row = new JsonObject();
        row.addProperty("type", type);
        row.addProperty("link_id", linkId);
        row.addProperty("pid", pid);
        row.addProperty("uid", uid);
        row.addProperty("content", content);
        row.addProperty("publish_time", "2019-03-10 10:00:00");
        return backend.store().insert("comments", row).get("id").getAsString();
    }

    /** Adds the users 3 to last (熊3, 熊4, …), each followed by the user uid, or following it when not followedByUid. */
    protected static void addUsers(int last, String uid, boolean followedByUid) {
        for (int i = 3; i <= last; i++) {
            JsonObject user = new JsonObject();
            user.addProperty("user_id", String.valueOf(i));
            user.addProperty("uid", String.valueOf(i));
            user.addProperty("nickname", "熊" + i);
            user.addProperty("level", "1");
            backend.store().insert("users", user);
            JsonObject follow = new JsonObject();
            follow.addProperty("user_id", followedByUid ? uid : String.valueOf(i));
            follow.addProperty("to_uid", followedByUid ? String.valueOf(i) : uid);
            backend.store().insert("follows", follow);
        }
    }

    /** Adds a video of the anchor and the game to the store, as the video endpoints keep them; gives its id. */
    protected static String addVideo(String anchorId, String gameId, String title, String playNum, String publishTime) {
        JsonObject video = new JsonObject();
        video.addProperty("anchor_id", anchorId);
        video.addProperty("game_id", gameId);
        video.addProperty("title", title);
        video.addProperty("play_num", playNum);
        video.addProperty("publish_time", publishTime);
        return backend.store().insert("videos", video).get("id").getAsString();
    }

    /** The address of a port that nothing listens on: a request to it cannot connect. */
    protected static String closedUrl() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /** The page at the address, as a web view gets it. */
    protected static String get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Whether the user follows (has ordered) the anchor, in the stand-in's orders table. */
    protected static boolean follows(String userId, String anchorId) {
        for (JsonObject order : backend.store().table("orders")) {
            if (userId.equals(order.get("user_id").getAsString()) && anchorId.equals(order.get("anchor_id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The data of the list's adapter. */
    @SuppressWarnings("unchecked")
    protected static List<CommentInfoBean> data(RecyclerView list) {
        return ((BaseQuickAdapter<CommentInfoBean>) list.getAdapter()).getData();
    }

    /** The text of the TextView with the id under the root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps the view and awaits the answers to what the tap sent. */
    protected static void tap(View view) {
        view.performClick();
        awaitAnswers();
    }

    /** The row of the list at the adapter position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleFor(10);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls a list of 30 rows to its footer; the next page answers empty and the 30 rows stay shown. */
    protected static void assertAFullLastPageStaysShown(RecyclerView list) {
        idleUntil(() -> list.getAdapter().getItemCount() > 30);
        row(list, 30);
        awaitAnswers();
        assertEquals(View.GONE, ((View) list.getParent().getParent()).findViewById(R.id.len_rootLayout).getVisibility());
        assertEquals(30, ((BaseQuickAdapter<?>) list.getAdapter()).getData().size());
    }

    /** The shown TextView of the activity's window with this text (the message bar, a label), or null. */
    protected static TextView shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    private static TextView shown(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the text into the comment box shown under the tag and taps its send button. */
    protected static void send(FragmentManager fragments, String tag, String text) {
        idleFor(10);
        View box = ((DialogFragment) fragments.findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
        ((EditText) box.findViewById(R.id.fragment_play_page_comment_et_msg)).setText(text);
        tap(box.findViewById(R.id.comment_btn_send));
    }
}
