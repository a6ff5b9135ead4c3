/*
 * Collects a phone number and an SMS code and asks the presenter to bind them, keeping the
 * send-code and login buttons enabled only while their inputs pass Verifier. Pressing send starts
 * a 60-second Timer that blocks resending, and the presenter's failure callbacks end it early
 * through onFinish. A bind success posts a refresh event over EventBus and closes this screen,
 * plus the login screen when the login flag is set. onDestroy cancels and drops the Timer, so
 * failure callbacks that arrive later leave it alone.
 */
package com.evtalor.threebears.ui.main.user.bindphone;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.main.user.login.LoginActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;
import com.evtalor.threebears.utils.SPUtils;
import com.evtalor.threebears.utils.Verifier;
import com.rg.function.utils.ActivityStackManager;

import org.greenrobot.eventbus.EventBus;

public class BindphoneActivity extends MVPBaseActivity<BindphoneContract.View, BindphonePresenter> implements BindphoneContract.View {


    @BindView(R.id.abp_edit_phoneNumber)
    EditText abpEditPhoneNumber;
    @BindView(R.id.abp_edit_msgCode)
    EditText abpEditMsgCode;
    @BindView(R.id.abp_btn_send_code)
    Button abpBtnSendCode;
    @BindView(R.id.abp_btn_login)
    Button abpBtnLogin;

    /**
     * Both start empty rather than null; each is refreshed by its watcher and read again from its
     * field on click.
     */
    private String phoneNumber = "", msgCode = "";

    private Timer timer;
    /**
     * Shared with Timer: false from the first tick until onFinish, so the phone watcher cannot
     * re-enable sending mid-countdown.
     */
    boolean canSendCode = true;

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.act_bundle_phone);
    }

    @Override
    protected void initView() {
        setNormalTitleBar(true, R.string.bind_phone_number);
        // 60000 ms in total with 1000 ms ticks; each label shows whole seconds left, e.g. 42500 ms
        // remaining shows 42.
        timer = new Timer(60000, 1000);
        // Both buttons start disabled; only the watchers below, and Timer.onFinish for the send
        // button, enable them again.
        abpBtnLogin.setClickable(false);
        abpBtnSendCode.setClickable(false);


        abpEditPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneNumber = s.toString();
                // Sending needs both a valid number and no running countdown, so editing the
                // number during a countdown keeps the button disabled.
                if (Verifier.isMobileNO(phoneNumber) && canSendCode) {
                    abpBtnSendCode.setClickable(true);
                    abpBtnSendCode.setBackgroundResource(R.drawable.sp_can_next);
                } else {
                    abpBtnSendCode.setClickable(false);
                    abpBtnSendCode.setBackgroundResource(R.drawable.sp_can_not_next);
                }
            }
        });
        abpEditMsgCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                msgCode = s.toString();
                // Login is enabled for any code that Verifier.isNotNUll accepts; the phone number
                // is checked only on click.
                if (Verifier.isNotNUll(msgCode)) {
                    abpBtnLogin.setClickable(true);
                    abpBtnLogin.setBackgroundResource(R.drawable.sp_can_next);
                } else {
                    abpBtnLogin.setClickable(false);
                    abpBtnLogin.setBackgroundResource(R.drawable.sp_can_not_next);
                }
            }
        });
    }

    @Override
    protected void initIntentData() {

    }

    @OnClick({R.id.abp_btn_login, R.id.abp_btn_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.abp_btn_login:
                // Values are read again from the fields rather than taken from the watcher copies,
                // and the number is validated before the code.
                phoneNumber = abpEditPhoneNumber.getText().toString();
                msgCode = abpEditMsgCode.getText().toString();
                if (!Verifier.isMobileNO(phoneNumber)) {
                    showReminder("请输入正确的手机号");
                    break;
                }
                if (Verifier.isNotNUll(msgCode)) {
                    mPresenter.bind(phoneNumber, msgCode);
                } else {
                    showReminder("请输入验证码");
                }

                break;
            case R.id.abp_btn_send_code:
                phoneNumber = abpEditPhoneNumber.getText().toString();
                if (Verifier.isMobileNO(phoneNumber)) {
                    // The countdown starts as soon as the request goes out, not when the server
                    // confirms; onMsgSendFailure resets it if either request fails.
                    mPresenter.sendCode(phoneNumber);
                    timer.start();

                } else {
                    showReminder("请输入正确的手机号");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Non-static inner class, so its callbacks can drive the activity's send button and
     * canSendCode flag.
     */
    class Timer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public Timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            canSendCode = false;
            abpBtnSendCode.setText(millisUntilFinished / 1000 + " 秒后重新发送");
            abpBtnSendCode.setClickable(false);
            abpBtnSendCode.setBackgroundResource(R.drawable.sp_can_not_next);
        }

        @Override
        public void onFinish() {
            // Restores the button whatever the phone field holds. This is also invoked directly by
            // onMsgSendFailure and onBindFailure.
            abpBtnSendCode.setText("发送验证码");
            abpBtnSendCode.setClickable(true);
            abpBtnSendCode.setBackgroundResource(R.drawable.sp_can_next);
            canSendCode = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the views; nulling the field makes later
        // failure callbacks skip their reset.
        timer.cancel();
        timer = null;
    }

    @Override
    public void onBindSuccess() {
        EventBus.getDefault().post("event_refresh_local_user_data");

        // The presenter saves LOGIN_IN as true just before calling onBindSuccess, so on that path
        // the login screen is removed from the stack as well.
        if (SPUtils.getBoolean(this, SPUtils.LOGIN_IN)) {
            ActivityStackManager.getINSTANCE().killByClass(LoginActivity.class);
        }

        finish();
    }

    @Override
    public void onBindFailure() {
        // cancel alone would leave the button disabled and showing its countdown label, so
        // onFinish is called by hand to restore it.
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
    }

    @Override
    public void onMsgSendFailure() {
        // Same reset as onBindFailure, so the user can request a new code at once.
        if (timer != null) {
            timer.cancel();
            timer.onFinish();

        }
    }
}
