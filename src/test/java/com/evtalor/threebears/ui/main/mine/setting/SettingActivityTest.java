/*
 * Runs on AccountTestBase and logs in with a username and password. The first test keeps a second
 * activity open so it can receive the player-setting notifications. It then toggles two switches,
 * opens three web pages and logs out. The second test logs out through the screen, logs in as
 * another user, and asks the server for user info to show the new session is the one the server
 * sees.
 */
package com.evtalor.threebears.ui.main.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;

import com.evtalor.threebears.R;
import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.response_entity.UserRes;
import com.evtalor.threebears.ui.base.BaseFxTvActivity;
import com.evtalor.threebears.ui.main.shares_act.WebAct;
import com.evtalor.threebears.ui.main.user.AccountTestBase;
import com.evtalor.threebears.utils.SPUtils;
import com.evtalor.threebears.utils.UserDataUtils;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen (the play switches, the version, the three pages, logging out), and
 * logging in again after logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AccountTestBase {

    /** Another open screen, which keeps the player settings it is told about. */
    public static class OpenScreen extends BaseFxTvActivity {
        /**
         * Entries are kept in call order, so the assertion on its string form checks both the
         * values and the order of the notifications.
         */
        final List<String> told = new ArrayList<>();

        /**
         * The lifecycle hooks are left empty because this screen only has to receive
         * onPlayerSettingChanged and shows nothing.
         */
        @Override
        protected void initView() {
        }

        @Override
        protected void createView(Bundle savedInstanceState) {
        }

        @Override
        protected void initIntentData() {
        }

        @Override
        public void onPlayerSettingChanged(boolean wifiConnected, boolean mobileNetPlay, boolean wifiAutoPlay) {
            // wifiConnected is left out of the record, so the expected strings do not depend on
            // the connection state.
            told.add("mobileNetPlay=" + mobileNetPlay + " wifiAutoPlay=" + wifiAutoPlay);
        }
    }

    private SettingActivity open() {
        // Builds an explicit intent on the application context instead of going through a jump
        // helper as the other screens do.
        return launch(SettingActivity.class, new Intent(ApplicationConfig.getContext(), SettingActivity.class));
    }

    @Test
    public void switchesAreSavedAndToldThePagesOpenAndLogOutClearsTheUser() {
        logIn("xiongda", "xiongda123");
        OpenScreen other = launch(OpenScreen.class, null);
        SettingActivity setting = open();
        // The version line is the app name, a space, and "1.0".
        assertEquals(setting.getString(R.string.app_name) + " 1.0",
                ((android.widget.TextView) setting.findViewById(R.id.as_tv_versionName)).getText().toString());

        ((Switch) setting.findViewById(R.id.as_sw_autoPlay)).setChecked(false);
        // Each switch change is awaited before the next one, so the two notifications arrive as
        // two separate entries in order.
        awaitAnswers();
        ((Switch) setting.findViewById(R.id.as_sw_mobileNetPlay)).setChecked(true);
        awaitAnswers();
        assertFalse(SPUtils.getWifAutoPlay(setting));
        assertTrue(SPUtils.getMobileNetPlay(setting));
        // Entry one is auto-play off with mobile play still off; entry two is mobile play on with
        // auto-play still off. Each notification therefore carries both current values, not just
        // the one that changed.
        assertEquals("[mobileNetPlay=false wifiAutoPlay=false, mobileNetPlay=true wifiAutoPlay=false]",
                other.told.toString());

        int[] pages = {R.id.as_tv_argment, R.id.as_tv_AboutUs, R.id.as_tv_disclaimer};
        String[] titles = {"用户协议", "关于我们", "免责声明"};
        // Each tap must start WebAct with the matching title. getNextStartedActivity consumes the
        // intent, so each pass reads the one its own tap started.
        for (int i = 0; i < 3; i++) {
            tap(setting, pages[i]);
            Intent page = shadowOf(setting).getNextStartedActivity();
            assertEquals(WebAct.class.getName(), page.getComponent().getClassName());
            assertEquals(titles[i], page.getBundleExtra("bundle").getString("title"));
        }

        // Clearing earlier events lets the last assertion require that logging out posts exactly
        // one event.
        events.clear();
        tap(setting, R.id.as_logout_current_account);
        assertTrue(setting.isFinishing());
        assertFalse(loggedIn());
        // After logout the stored user reads NO_USER_ID rather than the old id.
        assertEquals(UserDataUtils.NO_USER_ID, UserDataUtils.getUserBean().getUser_id());
        assertEquals(Collections.singletonList("event_refresh_local_user_data"), events);
    }

    @Test
    public void afterLoggingOutAnotherUserLogsInAndTheServerKnowsThem() {
        logIn("xiongda", "xiongda123");
        // Logs out through the screen's own button, so the second login follows the app's real
        // logout path.
        tap(open(), R.id.as_logout_current_account);
        logIn("xionger", "xionger123");

        List<String> nickname = new ArrayList<>();
        // The request body names no user, so the nickname returned shows which account the server
        // ties the session to.
        TbHttpUtils.getHttpApi().postFormData(ApiName.USER_userInfo, RequestFormat.format(""),
                new FXHttpResponse<UserRes>(ApplicationConfig.getContext()) {
                    @Override
                    public void onSuccess(UserRes res) {
                        nickname.add(res.getData().getNickname());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failures are recorded as well, so the wait ends either way and a failure
                        // shows its code instead of timing out.
                        nickname.add("failure " + code);
                    }
                });
        idleUntil(() -> !nickname.isEmpty());
        assertEquals("熊二", nickname.get(0));
    }
}
