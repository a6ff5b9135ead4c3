/*
 * Login screen tests, run against the backend's users. A name login updates the stored user and
 * posts two events in order, and other open screens drop their not-logged-in message. A wrong
 * password or invalid input keeps the user out. Each of the three social buttons creates a user
 * once for its source and reuses that user on the next login.
 */
package com.evtalor.threebears.ui.main.user.login;

import android.content.Intent;

import com.evtalor.threebears.R;
import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.http_box.InterfaceCode;
import com.evtalor.threebears.model.entity.UserBean;
import com.evtalor.threebears.ui.main.mine.setting.SettingActivity;
import com.evtalor.threebears.ui.main.user.AccountTestBase;
import com.evtalor.threebears.ui.main.user.phonemsgcodelogin.PhoneMsgCodeLoginActivity;
import com.evtalor.threebears.utils.SPUtils;
import com.evtalor.threebears.utils.UserDataUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Logging in on LoginActivity with a name and password, and with QQ, WeChat or
 * Weibo.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AccountTestBase {

    /**
     * A fresh login screen, launched the way the app starts it.
     */
    private LoginActivity open() {
        return launch(LoginActivity.class, new Intent(ApplicationConfig.getContext(), LoginActivity.class));
    }

    @Test
    public void nameAndPasswordLogTheUserInAndTellTheOtherScreens() {
        // A screen already showing the not-logged-in message, used to check that a login reaches
        // other screens.
        SettingActivity other = launch(SettingActivity.class, new Intent(ApplicationConfig.getContext(), SettingActivity.class));
        other.handlerHttpError(InterfaceCode.ERROR_CODE_USER_NOT_LOGIN, "请先登录");
        idleUntil(() -> shown(other, "您还未登录哟~") != null);
        LoginActivity login = open();
        type(login, R.id.et_login_name, "xiongda");
        type(login, R.id.et_login_psw, "xiongda123");
        tap(login, R.id.tv_login);
        idleUntil(login::isFinishing);

        assertTrue(loggedIn());
        // After a name login, the stored UC_CODE string is empty.
        assertEquals("", SPUtils.getString(login, SPUtils.UC_CODE));
        assertEquals("熊大", UserDataUtils.getUserBean().getNickname());
        // Exactly these two events, in this order, and no others.
        assertEquals(Arrays.asList("event_refresh_local_user_data", LoginActivity.EVENT_ONLOGIN), events);
        idleUntil(() -> shown(other, "您还未登录哟~") == null);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity login = open();
        type(login, R.id.et_login_name, "xiongda");
        type(login, R.id.et_login_psw, "wrong-password");
        tap(login, R.id.tv_login);
        // The message shown is the one the server returns for a wrong password.
        idleUntil(() -> shown(login, "用户名或密码错误") != null);

        assertFalse(login.isFinishing());
        assertFalse(loggedIn());
    }

    @Test
    public void aShortPasswordOrANumberThatIsNotAMobileKeepsTheButtonOff() {
        LoginActivity login = open();
        type(login, R.id.et_login_name, "xiongda");
        // Five characters keep the login button off; six turn it on.
        type(login, R.id.et_login_psw, "12345");
        assertFalse(login.findViewById(R.id.tv_login).isClickable());
        type(login, R.id.et_login_psw, "123456");
        assertTrue(login.findViewById(R.id.tv_login).isClickable());

        tap(login, R.id.iv_message_test);
        PhoneMsgCodeLoginActivity sms = next(login, PhoneMsgCodeLoginActivity.class);
        // Eleven digits alone are not enough: this number is refused, and the one below, which
        // differs only in its second digit, is accepted.
        type(sms, R.id.aml_edit_phoneNumber, "12800000002");
        assertFalse(sms.findViewById(R.id.aml_btn_send_code).isClickable());
        type(sms, R.id.aml_edit_phoneNumber, "13800000002");
        assertTrue(sms.findViewById(R.id.aml_btn_send_code).isClickable());
    }

    @Test
    public void qqWeChatAndWeiboLogInTheUserOfThatSourceMadeOnTheFirstTime() {
        // The user count before the test, so the check below can show that exactly three users
        // were added.
        int users = backend.store().table("users").size();
        String[] sources = {"qq", "wechat", "sina"};
        int[] buttons = {R.id.iv_qq_login, R.id.iv_wechat_login, R.id.iv_sina_login};
        String[] ids = new String[3];
        for (int i = 0; i < 3; i++) {
            LoginActivity login = open();
            tap(login, buttons[i]);
            idleUntil(login::isFinishing);
            UserBean user = UserDataUtils.getUserBean();
            JsonObject row = backend.store().find("users", "user_id", user.getUser_id());
            // Each new user is stored with the source of the button that made it, and none has a
            // phone bound yet.
            assertEquals(sources[i], row.get("source").getAsString());
            assertEquals("0", user.getBind_phone_status());
            ids[i] = user.getUser_id();
        }
        assertTrue(loggedIn());
        assertEquals(users + 3, backend.store().table("users").size());
        // QQ and WeChat produce different users, not one shared account.
        assertNotEquals(ids[0], ids[1]);

        // the same QQ account again: the same user
        LoginActivity login = open();
        tap(login, R.id.iv_qq_login);
        idleUntil(login::isFinishing);
        // Same user id and the same user count as before: a repeat QQ login finds the existing
        // user instead of creating one.
        assertEquals(ids[0], UserDataUtils.getUserBean().getUser_id());
        assertEquals(users + 3, backend.store().table("users").size());
    }
}
