/*
 * Walks the three registration screens under Robolectric, both to register a new phone (type 101)
 * and to reset a password from the password-management screen (type 102). A shared helper takes a
 * step-1 screen through the phone and code, the code check and the password pair, then waits for
 * step 3 to close. Other tests check the rules on their own: a phone already registered stops at
 * step 1 with no code sent, and step 3 refuses a password pair that differs.
 */
package com.evtalor.threebears.ui.main.user.registerstep1;

import android.app.Activity;
import android.content.Intent;

import com.evtalor.threebears.R;
import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.ui.main.mine.passwormanagement.PassworManagementActivity;
import com.evtalor.threebears.ui.main.shares_act.WebAct;
import com.evtalor.threebears.ui.main.user.AccountTestBase;
import com.evtalor.threebears.ui.main.user.login.LoginActivity;
import com.evtalor.threebears.ui.main.user.registerstep2.RegisterStep2Activity;
import com.evtalor.threebears.ui.main.user.registerstep3.RegisterStep3Activity;
import com.evtalor.threebears.utils.UserDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.evtalor.threebears.ui.main.shares_act.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering in three steps (type 101) and resetting a forgotten password through
 * the same screens (type 102); the rules of steps 1 and 3.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterStepsTest extends AccountTestBase {

    /** Steps 1 to 3 from the step-1 screen given: the code sent to the phone, then the password twice. */
    private RegisterStep3Activity throughTheSteps(RegisterStep1Activity step1, String phone, String password) {
        // The code is sent by the step-1 next button, and tapForSmsCode returns the code the
        // backend sent to this phone.
        type(step1, R.id.ars_edit_phone, phone);
        String code = tapForSmsCode(step1, R.id.ars_next, phone);
        // Step 1 closes itself once the code is sent, and only then is step 2 looked up as the
        // screen it started.
        idleUntil(step1::isFinishing);
        RegisterStep2Activity step2 = next(step1, RegisterStep2Activity.class);
        // Step 2's next button takes no taps until a code has been typed.
        assertFalse(step2.findViewById(R.id.ars2_next).isClickable());
        type(step2, R.id.ars2_edit_verifty_code, code);
        tap(step2, R.id.ars2_next);
        // Step 3 receives the phone and code from step 2; the test only types the passwords.
        RegisterStep3Activity step3 = next(step2, RegisterStep3Activity.class);
        type(step3, R.id.ars3_pw_1, password);
        type(step3, R.id.ars3_pw_2, password);
        tap(step3, R.id.ars3_complete);
        // Step 3 closes only after the backend has accepted the request, so callers can check the
        // stored results right after.
        idleUntil(step3::isFinishing);
        return step3;
    }

    @Test
    public void aNewPhoneRegistersAndIsLoggedIn() {
        LoginActivity login = launch(LoginActivity.class, new Intent(ApplicationConfig.getContext(), LoginActivity.class));
        tap(login, R.id.tv_regist);
        RegisterStep1Activity step1 = next(login, RegisterStep1Activity.class);
        tap(step1, R.id.ars_text_argument);
        // Tapping the agreement text starts WebAct with a "bundle" extra whose title is the
        // agreement's.
        assertEquals("用户协议", started(step1, WebAct.class).getBundleExtra("bundle").getString("title"));
        throughTheSteps(step1, "13900000001", "qwerty123");

        assertTrue(loggedIn());
        assertEquals("13900000001", UserDataUtils.getUserBean().getPhone());
        // Besides the local session, the backend's user row for the phone must hold the chosen
        // password.
        assertEquals("qwerty123", backend.store().find("users", "phone", "13900000001").get("password").getAsString());
        assertEquals(Collections.singletonList("event_refresh_local_user_data"), events);
    }

    @Test
    public void aResetPasswordLogsTheUserOutAndTheNewOneLogsIn() {
        // The reset below goes through phone 13800000001; logging in with the new password
        // afterwards shows that this phone belongs to this account.
        logIn("xiongda", "xiongda123");
        PassworManagementActivity management = launch(PassworManagementActivity.class,
                new Intent(ApplicationConfig.getContext(), PassworManagementActivity.class));
        tap(management, R.id.apm_fx_pw);
        // The management screen closes itself as soon as it opens step 1.
        assertTrue(management.isFinishing());
        throughTheSteps(next(management, RegisterStep1Activity.class), "13800000001", "newpass99");

        // A reset ends the local session: the user data falls back to NO_USER_ID.
        assertFalse(loggedIn());
        assertEquals(UserDataUtils.NO_USER_ID, UserDataUtils.getUserBean().getUser_id());
        logIn("xiongda", "newpass99");
        assertTrue(loggedIn());
    }

    @Test
    public void aPhoneRegisteredBeforeCannotRegisterAgain() {
        Activity host = host();
        // Step 1 is opened in register mode from a bare host, with no login screen behind it.
        RegisterStep1Activity.jumpToRegisterStep1(host, RegisterStep1Activity.TYPE_REGISTER);
        RegisterStep1Activity step1 = next(host, RegisterStep1Activity.class);
        // This is the phone the SMS login test logs in with, so it is already registered.
        type(step1, R.id.ars_edit_phone, "13800000002");
        tap(step1, R.id.ars_next);
        idleUntil(() -> shown(step1, "该手机号已注册") != null);

        // The refusal comes before any code is sent and before any next screen is started.
        assertNull(backend.store().smsCodeSentTo("13800000002"));
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    @Test
    public void aPasswordPairThatDiffersIsNotSent() {
        Activity host = host();
        // Jumps straight to step 3 with a phone and code, skipping steps 1 and 2.
        RegisterStep3Activity.jumpToRegisterStep3Act(host, RegisterStep1Activity.TYPE_REGISTER, "13900000002", "123456");
        RegisterStep3Activity step3 = next(host, RegisterStep3Activity.class);
        type(step3, R.id.ars3_pw_1, "qwerty123");
        type(step3, R.id.ars3_pw_2, "qwerty124");
        tap(step3, R.id.ars3_complete);

        // The mismatch is caught on the screen itself: the message shows at once, with no wait,
        // and step 3 stays open.
        assertNotNull(shown(step3, "两次密码输入不一致"));
        assertFalse(step3.isFinishing());
    }
}
