/*
 * Posts form data through TbHttpUtils with a recording FXHttpResponse, runs the main looper until
 * onFinish is recorded, then compares the whole callback sequence. The first test checks that a
 * fresh install's request succeeds and that text with quotes, a backslash, an ampersand and a
 * percent sign reaches the backend's feedback table unchanged. The second checks that the user
 * info call fails with 1002 before login and returns the user's nickname once login state is
 * stored through SPUtils and UserDataUtils.
 */
package com.evtalor.threebears.http_box;

import android.content.Context;

import com.evtalor.threebears.ServerTestBase;
import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.entity.UserBean;
import com.evtalor.threebears.utils.SPUtils;
import com.evtalor.threebears.utils.UserDataUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Requests through the app's own TbHttpUtils / RequestFormat / FXHttpResponse, and its
 * SignInvalidInterceptor (set up by FxTvApplication), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedRequestTest extends ServerTestBase {

    static class UserInfoRes extends ResponseFormat {
        JsonObject data;
    }

    private final List<String> calls = new ArrayList<>();

    private Context context() {
        return ApplicationConfig.getContext();
    }

    /** Runs the main looper until the request's onFinish. */
    private void waitForFinish() {
        idleUntil(() -> calls.contains("finish"));
    }

    private void post(String url, Object data) {
        // Both posts in a test share calls, so it is emptied first; otherwise the finish left from
        // an earlier post would end waitForFinish at once.
        calls.clear();
        TbHttpUtils.getHttpApi().postFormData(url, RequestFormat.format(data), recording());
        waitForFinish();
    }

    /** A callback that writes each call it gets into calls. */
    private FXHttpResponse<UserInfoRes> recording() {
        return new FXHttpResponse<UserInfoRes>(context()) {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onSuccess(UserInfoRes res) {
                // A feedback answer carries no data, which gives "success " with an empty name, as
                // the first test expects.
                calls.add("success " + (res.data == null ? "" : res.data.get("nickname").getAsString()));
            }

            @Override
            public void onFailure(int code, String msg) {
                calls.add("failure " + code);
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        };
    }

    @Test
    public void aFreshInstallsFirstRequestGetsAUcAndASignAndCarriesChineseText() throws Exception {
        Map<String, String> feedback = new HashMap<>();
        String text = "视频卡顿 \"1+1\" \\ & 100%";
        feedback.put("content", text);
        post(ApiName.USER_feedback, feedback);

        assertEquals("[start, success , finish]", calls.toString());
        assertNotNull(backend.store().find("feedback", "content", text));
    }

    @Test
    public void afterLoginTheNextRequestIsTheLoggedInUsers() throws Exception {
        post(ApiName.USER_userInfo, "");
        assertEquals("[start, failure 1002, finish]", calls.toString());

        // what LoginPresenter does with the user the login endpoint gives
        SPUtils.saveString(context(), SPUtils.UC_CODE, "");
        SPUtils.saveBoolean(context(), SPUtils.LOGIN_IN, true);
        UserDataUtils.saveUserData(new Gson().fromJson("{\"user_id\":\"2\",\"uid\":\"2\"}", UserBean.class));

        post(ApiName.USER_userInfo, "");
        assertEquals("[start, success 熊二, finish]", calls.toString());
    }
}
