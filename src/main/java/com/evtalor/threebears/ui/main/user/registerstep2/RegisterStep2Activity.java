/*
 * Shows the SMS-code screen reached from the phone-number step, with the number and flow type read
 * from the intent that jumpToRegisterStep2Act builds. A 60-second CountDownTimer, created in
 * initIntentData and started in initView, keeps the resend link disabled and shows the seconds
 * left. The presenter's onMessageSend and onMessageSendFailure restart the timer or reset the
 * link. Next is enabled at exactly six characters and passes the type, number and code to step 3,
 * closing this screen.
 */
package com.evtalor.threebears.ui.main.user.registerstep2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.main.user.registerstep1.RegisterStep1Activity;
import com.evtalor.threebears.ui.main.user.registerstep3.RegisterStep3Activity;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;

public class RegisterStep2Activity extends MVPBaseActivity<RegisterStep2Contract.View, RegisterStep2Presenter>
        implements RegisterStep2Contract.View {

    /**
     * Created before initView starts it and set to null in onDestroy; the null checks in
     * onMessageSend and onMessageSendFailure cover replies that arrive after that.
     */
    private TimeCount timeCount;

    @BindView(R.id.ars2_detail)
    TextView ars2Detail;
    @BindView(R.id.ars2_edit_verifty_code)
    EditText ars2EditVeriftyCode;
    @BindView(R.id.ars2_tv_reSend_code)
    TextView ars2TvReSendCode;
    @BindView(R.id.ars2_next)
    Button ars2Next;

    /**
     * Null if the intent lacks the extra; string concatenation then shows "null" in the detail
     * text, and the null is passed on to step 3.
     */
    private String phoneNumber;

    private int fromType = RegisterStep1Activity.TYPE_REGISTER;

    @Override
    protected void initIntentData() {
        if (getIntent() != null) {
            phoneNumber = getIntent().getStringExtra("phoneNumber");
            fromType = getIntent().getIntExtra("type", RegisterStep1Activity.TYPE_REGISTER);
        }

        // Runs 60 000 ms in total with a tick every 1 000 ms; this object is reused for every
        // resend countdown.
        timeCount = new TimeCount(1000 * 60, 1000);

    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.act_register_step2);
    }

    @Override
    protected void initView() {
        setNormalTitleBar(true, R.string.please_input_sms_code);
        // The number sits in its own blue span between two grey ones, rendered by Html.fromHtml.
        String text = "<font color='#333333'>短信验证码已发送至</font>" +
                "<font color='#26a9e1'>" + phoneNumber + "</font>" +
                "<font color='#333333'>请注意查收</font> ";
        ars2Detail.setText(Html.fromHtml(text));
        // Starts the countdown at once because step 1 sent the first code before opening this
        // screen.
        timeCount.start();

        // Next starts unclickable, as the layout draws it, until the watcher sees a 6-character code.
        ars2Next.setClickable(false);
        ars2EditVeriftyCode.addTextChangedListener(new Watcher());


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick calls on the views of a destroyed activity; nulling
        // turns later onMessageSend and onMessageSendFailure calls into no-ops.
        super.onDestroy();
        timeCount.cancel();
        timeCount = null;
    }

    @OnClick({R.id.ars2_next, R.id.ars2_tv_reSend_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ars2_next:
                String messageCode = ars2EditVeriftyCode.getText().toString();
                // The code is passed on as typed; finish() removes this screen from the back
                // stack.
                RegisterStep3Activity.jumpToRegisterStep3Act(this, fromType, phoneNumber, messageCode);
                finish();
                break;
            case R.id.ars2_tv_reSend_code:
                // The resend link is made unclickable on every tick, so in practice a resend
                // starts only after onFinish has enabled it again.
                mPresenter.sendMessageCodeToPhone(phoneNumber);
                break;
        }
    }

    @Override
    public void onMessageSend() {
        if (timeCount != null) {
            // Starts a new 60-second countdown, whose ticks disable the resend link again.
            timeCount.start();
        }
    }

    @Override
    public void onMessageSendFailure() {
        if (timeCount != null) {
            // cancel stops the ticking, and calling onFinish directly restores the link's text,
            // colour and clickability at once, so the user can retry right away.
            timeCount.cancel();
            timeCount.onFinish();
        }
    }

    /**
     * 跳转到输入验证码界面
     *
     * @param context     跳转来源的上下文
     * @param phoneNumber 发送短信的手机号
     */
    public static void jumpToRegisterStep2Act(Context context, int actionType, String phoneNumber) {
        Intent intent = new Intent(context, RegisterStep2Activity.class);
        intent.putExtra("type", actionType);
        intent.putExtra("phoneNumber", phoneNumber);
        context.startActivity(intent);
    }

    /**
     * 按钮逻辑
     */
    public class Watcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String input = s.toString();
            // Exactly six characters, not at least six: a seventh character disables Next again.
            if (input != null && input.length() == 6) {
                ars2Next.setClickable(true);
                ars2Next.setBackgroundResource(R.drawable.sp_can_next);
            } else {
                ars2Next.setClickable(false);
                ars2Next.setBackgroundResource(R.drawable.sp_can_not_next);

            }

        }
    }

    /**
     * 验证码计时器
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // millisUntilFinished is the remaining time in ms, and integer division truncates:
            // 59 500 shows "59 秒后重新发送".
            ars2TvReSendCode.setText(millisUntilFinished / 1000 + " 秒" + "后重新发送");
            // While counting, the link stays grey and unclickable; onFinish restores the primary
            // colour and clickability.
            ars2TvReSendCode.setTextColor(getResources().getColor(R.color.color_text_default_dark));
            ars2TvReSendCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            ars2TvReSendCode.setClickable(true);
            ars2TvReSendCode.setText(R.string.sendSmsCode);
            ars2TvReSendCode.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

}
