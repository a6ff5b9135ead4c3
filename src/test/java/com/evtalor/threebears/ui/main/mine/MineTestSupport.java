package com.evtalor.threebears.ui.main.mine;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtalor.threebears.ServerTestBase;
import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiConfig;
import com.evtalor.threebears.model.request_entity.LoginReq;
import com.evtalor.threebears.model.response_entity.UserRes;
import com.evtalor.threebears.utils.SPUtils;
import com.evtalor.threebears.utils.UserDataUtils;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * What the Mine tests share: logging in as the app does, and reading what a screen shows.
 */
public class MineTestSupport {

    /**
     * Logs in as LoginPresenter.loginByAccoutPW does (the login screen is issue 7's): User/login
     * through the app's HTTP layer, then the same preferences and saved user.
     */
    public static void logIn(String name, String password) {
        Context context = ApplicationConfig.getContext();
        boolean[] done = {false};
        TbHttpUtils.getHttpApi().postFormData(ApiConfig.formatUrl("User", "login"),
                RequestFormat.format(new LoginReq(name, password)), new FXHttpResponse<UserRes>(context) {
                    @Override
                    public void onSuccess(UserRes res) {
                        SPUtils.saveString(context, "uc_code_45", "");
                        SPUtils.saveBoolean(context, "login_in_45", true);
                        UserDataUtils.saveUserData(res.getData());
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        throw new AssertionError("login: " + code + " " + message);
                    }

                    @Override
                    public void onFinish() {
                        done[0] = true;
                    }
                });
        ServerTestBase.idleUntil(() -> done[0]);
        firstRequest();
    }

    /**
     * One request on its own, which gets a uc and a sign (the logged-in user's after logIn),
     * before a screen sends several at once: the interceptor does not hold parallel requests back
     * while it fetches them.
     */
    public static void firstRequest() {
        Context context = ApplicationConfig.getContext();
        boolean[] bound = {false};
        TbHttpUtils.getHttpApi().postFormData(ApiConfig.formatUrl("User", "userInfo"), RequestFormat.format(""),
                new FXHttpResponse<UserRes>(context) {
                    @Override
                    public void onSuccess(UserRes res) {
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }

                    @Override
                    public void onFinish() {
                        bound[0] = true;
                    }
                });
        ServerTestBase.idleUntil(() -> bound[0]);
    }

    /** The texts of the shown TextViews under the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The view of the list row at an adapter position (the list laid out first). */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Taps a view. ButterKnife's click listeners ignore a tap until the main looper has run the
     * re-enabling task of the tap before, which a test ending drops; the flag is set back first.
     */
    public static void tap(View view) {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Starts a screen the way the app does (its jump method, from a screen) and gives its intent. */
    public static android.content.Intent started(java.util.function.Consumer<Activity> jump) {
        Activity from = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        jump.accept(from);
        return org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
    }
}
