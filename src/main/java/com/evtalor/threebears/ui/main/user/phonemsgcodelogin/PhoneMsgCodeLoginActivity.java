/*
 * Screen for logging in with a phone number and an SMS code, acting as the view of an MVP pair.
 * Text watchers make the send and login buttons clickable only when their input passes Verifier.
 * Clicks re-read both fields and hand them to the presenter. A one-minute countdown locks the send
 * button between requests. Presenter callbacks either reset that countdown on failure, or close
 * this screen and the login screen on success.
 */
package com.evtalor.threebears.ui.main.user.phonemsgcodelogin;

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
import com.evtalor.threebears.utils.Verifier;
import com.rg.function.utils.ActivityStackManager;

import org.greenrobot.eventbus.EventBus;

// 手机验证码登陆
public class PhoneMsgCodeLoginActivity extends MVPBaseActivity<PhoneMsgCodeLoginContract.View, PhoneMsgCodeLoginPresenter>
        implements PhoneMsgCodeLoginContract.View {


    @BindView(R.id.aml_edit_phoneNumber)
    EditText amlEditPhoneNumber;
    @BindView(R.id.aml_edit_msgCode)
    EditText amlEditMsgCode;
    @BindView(R.id.aml_btn_send_code)
    Button amlBtnSendCode;
    @BindView(R.id.aml_btn_login)
    Button amlBtnLogin;

    private String phoneNumber = "";
    private String msgCode = "";
    private Timer timer; // 为发送短信 倒计时
    @Override
    protected void initIntentData() {

    }
    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.act_message_login);
        setNormalTitleBar(true, R.string.login);
        setTitleBarTitleTxtColor(R.color.color_text_default);
    }
    @Override
    protected void initView() {
        setTitleBarBg(R.color.color_page_FGC);
        // Sixty seconds in one-second ticks. The tick handler shows whole seconds, so 45500 ms
        // remaining reads as 45 after integer division.
        timer = new Timer(60 * 1000, 1000);
        // Both buttons start unclickable until the watchers below see valid input.
        amlBtnLogin.setClickable(false);
        amlBtnSendCode.setClickable(false);
        amlEditPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneNumber = s.toString();
                // canSendCode stops edits to the number from re-enabling the send button while a
                // countdown runs. Only a valid mobile number outside a countdown turns it on.
                if (Verifier.isMobileNO(phoneNumber) && canSendCode) {
                    amlBtnSendCode.setClickable(true);
                    amlBtnSendCode.setBackgroundResource(R.drawable.sp_can_next);
                } else {
                    amlBtnSendCode.setClickable(false);
                    amlBtnSendCode.setBackgroundResource(R.drawable.sp_can_not_next);
                }
            }
        });
        amlEditMsgCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                msgCode = s.toString();
                // The login button needs only a non-empty code here; the phone number is checked
                // again on click.
                if (Verifier.isNotNUll(msgCode)) {
                    amlBtnLogin.setClickable(true);
                    amlBtnLogin.setBackgroundResource(R.drawable.sp_can_next);
                } else {
                    amlBtnLogin.setClickable(false);
                    amlBtnLogin.setBackgroundResource(R.drawable.sp_can_not_next);
                }
            }
        });
    }

    @OnClick({R.id.aml_btn_send_code, R.id.aml_btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aml_btn_send_code:
                // Fields are re-read on click instead of relying on the copies the watchers saved.
                phoneNumber = amlEditPhoneNumber.getText().toString();
                if (Verifier.isMobileNO(phoneNumber)) {
                    mPresenter.sendCode(phoneNumber);
                    // The countdown starts as soon as the request is issued, not when it succeeds;
                    // onMessageSendFailure ends it early if sending fails.
                    timer.start();
                } else showReminder("请输入正确的手机号");


                break;
            case R.id.aml_btn_login:
                phoneNumber = amlEditPhoneNumber.getText().toString();
                msgCode = amlEditMsgCode.getText().toString();
                // The phone number is checked first, so with both fields wrong only the
                // phone-number reminder is shown.
                if (!Verifier.isMobileNO(phoneNumber))
                    showReminder("请输入正确的手机号");
                else if (Verifier.isNotNUll(msgCode)) {
                    mPresenter.login(phoneNumber, msgCode);
                } else showReminder("请输入验证码");


                break;
        }
    }
    // 标记 当前是否可发送验证码
    boolean canSendCode = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching views after destruction. The null left behind is
        // what the failure callbacks test for.
        timer.cancel();
        timer = null;
    }

    @Override
    public void onLoginFailure() {
        // The null check covers a result arriving after onDestroy. Cancel first, as in
        // onMessageSendFailure, or a later tick would disable the button again.
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
    }

    @Override
    public void onMessageSendFailure() {
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
    }

    @Override
    public void onLoginSuccess() {

        // 通知刷新本地用户数据
        EventBus.getDefault().post("event_refresh_local_user_data");
        // LoginActivity is removed from the activity stack before this screen finishes, so the
        // user does not land back on the login page.
        ActivityStackManager.getINSTANCE().killByClass(LoginActivity.class);
        finish();
    }

    class Timer extends CountDownTimer {

        public Timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick re-locks the button, overriding any clickable state the phone watcher set
            // since the last tick.
            canSendCode = false;
            amlBtnSendCode.setText(millisUntilFinished / 1000 + " 秒后重新发送");
            amlBtnSendCode.setClickable(false);
            amlBtnSendCode.setBackgroundResource(R.drawable.sp_can_not_next);
        }

        @Override
        public void onFinish() {
            // Besides ending the countdown normally, this is called directly by the failure
            // callbacks after cancel, to restore the button at once.
            amlBtnSendCode.setText("发送验证码");
            amlBtnSendCode.setClickable(true);
            amlBtnSendCode.setBackgroundResource(R.drawable.sp_can_next);
            canSendCode = true;
        }
    }
}
