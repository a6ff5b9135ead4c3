/*
 * Drives the SMS-code login screen under Robolectric against the account backend from the base
 * class: type a phone number, tap send to get a code, type the code, tap login. One test enters
 * from the login screen and expects the user logged in, the local user data refreshed once, and
 * both screens closed. The other sends two codes, waiting for the countdown to end between them,
 * and expects the first code to be refused while the screen stays open and nobody is logged in.
 */
package com.evtalor.threebears.ui.main.user.phonemsgcodelogin;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.evtalor.threebears.R;
import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.ui.main.user.AccountTestBase;
import com.evtalor.threebears.ui.main.user.login.LoginActivity;
import com.evtalor.threebears.utils.UserDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in with an SMS code, reached from the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneMsgCodeLoginActivityTest extends AccountTestBase {

    /**
     * The backend already knows this phone: the first test expects the nickname it holds for it
     * after logging in.
     */
    private static final String PHONE = "13800000002";

    @Test
    public void anSmsCodeLogsTheUserInAndClosesTheLoginScreen() {
        LoginActivity login = launch(LoginActivity.class, new Intent(ApplicationConfig.getContext(), LoginActivity.class));
        tap(login, R.id.iv_message_test);
        PhoneMsgCodeLoginActivity screen = next(login, PhoneMsgCodeLoginActivity.class);

        type(screen, R.id.aml_edit_phoneNumber, PHONE);
        // tapForSmsCode returns the code the backend sent to this phone, so the test can type it
        // as a user would.
        String code = tapForSmsCode(screen, R.id.aml_btn_send_code, PHONE);
        // Right after sending, the button shows the countdown text and stops taking taps.
        assertTrue(screen.amlBtnSendCode.getText().toString().endsWith("秒后重新发送"));
        assertFalse(screen.amlBtnSendCode.isClickable());
        type(screen, R.id.aml_edit_msgCode, code);
        tap(screen, R.id.aml_btn_login);
        // The login answer arrives asynchronously, so the test idles until the screen closes
        // itself before checking the stored user.
        idleUntil(screen::isFinishing);

        assertTrue(loggedIn());
        assertEquals("熊二", UserDataUtils.getUserBean().getNickname());
        // Exactly one event is expected, the refresh of local user data; a second or missing one
        // fails the list comparison.
        assertEquals(Collections.singletonList("event_refresh_local_user_data"), events);
        // A successful SMS login also closes the login screen it was opened from.
        assertTrue(login.isFinishing());
    }

    @Test
    public void aCodeReplacedByALaterOneIsRefusedWithTheServersMessage() {
        PhoneMsgCodeLoginActivity screen = launch(PhoneMsgCodeLoginActivity.class,
                new Intent(ApplicationConfig.getContext(), PhoneMsgCodeLoginActivity.class));
        type(screen, R.id.aml_edit_phoneNumber, PHONE);
        String first = tapForSmsCode(screen, R.id.aml_btn_send_code, PHONE);
        // the countdown ends, a second code is sent
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        tapForSmsCode(screen, R.id.aml_btn_send_code, PHONE);

        // The first code is typed, and the second send has replaced it.
        type(screen, R.id.aml_edit_msgCode, first);
        tap(screen, R.id.aml_btn_login);
        // The refusal comes back from the server, so the test waits until its message is on
        // screen.
        idleUntil(() -> shown(screen, "验证码错误或已过期") != null);
        assertFalse(screen.isFinishing());
        assertFalse(loggedIn());
    }
}
