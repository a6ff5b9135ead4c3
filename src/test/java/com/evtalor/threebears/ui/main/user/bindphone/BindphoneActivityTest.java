/*
 * One end-to-end test: a QQ login creates a user without a phone, password management offers
 * binding through a dialog, and the bind screen accepts a phone and SMS code. A wrong code is
 * rejected first, and the send button frees up for a second code. The correct code then binds the
 * phone on the device and in the backend, closes any login screen still open, and posts the
 * refresh event.
 */
package com.evtalor.threebears.ui.main.user.bindphone;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.evtalor.threebears.R;
import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.model.entity.UserBean;
import com.evtalor.threebears.ui.main.mine.passwormanagement.PassworManagementActivity;
import com.evtalor.threebears.ui.main.user.AccountTestBase;
import com.evtalor.threebears.ui.main.user.login.LoginActivity;
import com.evtalor.threebears.utils.UserDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A user without a phone is offered binding by password management, and binds one
 * with an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class BindphoneActivityTest extends AccountTestBase {

    /**
     * A mobile-format number used both for sending the code and for the bind.
     */
    private static final String PHONE = "13900000003";

    @Test
    public void aUserWithoutAPhoneBindsOneFromPasswordManagement() {
        LoginActivity login = launch(LoginActivity.class, new Intent(ApplicationConfig.getContext(), LoginActivity.class));
        // A first QQ login creates a new user whose bind status is "0", meaning no phone yet.
        tap(login, R.id.iv_qq_login);
        idleUntil(login::isFinishing);
        String userId = UserDataUtils.getUserBean().getUser_id();
        // a login screen left open below closes once the phone is bound
        LoginActivity below = launch(LoginActivity.class, new Intent(ApplicationConfig.getContext(), LoginActivity.class));

        PassworManagementActivity management = launch(PassworManagementActivity.class,
                new Intent(ApplicationConfig.getContext(), PassworManagementActivity.class));
        tap(management, R.id.apm_fx_pw);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Accepting the dialog is what starts the bind screen, which next picks up.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BindphoneActivity bind = next(management, BindphoneActivity.class);

        type(bind, R.id.abp_edit_phoneNumber, PHONE);
        String code = tapForSmsCode(bind, R.id.abp_btn_send_code, PHONE);
        // a wrong code frees the send button for a new one
        type(bind, R.id.abp_edit_msgCode, "000000".equals(code) ? "111111" : "000000");
        tap(bind, R.id.abp_btn_login);
        assertTrue(bind.findViewById(R.id.abp_btn_send_code).isClickable());
        code = tapForSmsCode(bind, R.id.abp_btn_send_code, PHONE);
        type(bind, R.id.abp_edit_msgCode, code);
        tap(bind, R.id.abp_btn_login);
        // Waits for the bind answer, which closes the bind screen.
        idleUntil(bind::isFinishing);
        assertTrue(below.isFinishing());

        UserBean user = UserDataUtils.getUserBean();
        assertEquals(PHONE, user.getPhone());
        assertEquals("1", user.getBind_phone_status());
        assertEquals(PHONE, backend.store().find("users", "user_id", userId).get("phone").getAsString());
        // Only the last event is checked, because the QQ login earlier in the test posted events
        // too.
        assertEquals("event_refresh_local_user_data", events.get(events.size() - 1));
        assertTrue(loggedIn());
    }
}
