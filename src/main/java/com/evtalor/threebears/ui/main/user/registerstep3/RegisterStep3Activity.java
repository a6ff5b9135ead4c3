/*
 * Final step of a phone sign-up or password-reset flow. It reads the phone number, message code
 * and mode from the launching intent, lets the user type a password twice, and sends it through
 * the presenter. The complete button is enabled only while both fields hold at least six
 * characters. On click, either register or resetPassword runs, and each success callback posts a
 * refresh event on EventBus and closes the screen.
 */
package com.evtalor.threebears.ui.main.user.registerstep3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.main.user.registerstep1.RegisterStep1Activity;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;
import com.evtalor.threebears.utils.Verifier;

import org.greenrobot.eventbus.EventBus;

public class RegisterStep3Activity extends MVPBaseActivity<RegisterStep3Contract.View, RegisterStep3Presenter> implements RegisterStep3Contract.View {


    @BindView(R.id.ars3_pw_1)
    EditText ars3Pw1;
    @BindView(R.id.ars3_pw_2)
    EditText ars3Pw2;
    @BindView(R.id.ars3_complete)
    Button ars3Complete;

    /**
     * These start empty rather than null, so each watcher can call length() on the other field's
     * value before that field has ever been edited.
     */
    private String pwd1 = "";
    private String pwd2 = "";
    /**
     * Read from the intent in initIntentData and passed unchanged to the presenter; each is null
     * if its extra was absent.
     */
    private String phoneNumber;
    private String messageCode;
    // 101 = registration, anything else = password reset
    private int fromType = RegisterStep1Activity.TYPE_REGISTER;

    /**
     * The extra keys must match those written by jumpToRegisterStep3Act; a missing type falls back
     * to registration.
     */
    @Override
    protected void initIntentData() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            phoneNumber = intent.getStringExtra("phoneNumber");
            messageCode = intent.getStringExtra("messageCode");
            fromType = intent.getIntExtra("type", RegisterStep1Activity.TYPE_REGISTER);

        }
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.act_register_step3);
    }

    @Override
    protected void initView() {
        setNormalTitleBar(true, R.string.set_password);

        // Both watchers apply the same rule to the two cached strings, so editing either field
        // re-evaluates the button: 8 and 5 characters keeps it disabled, while 8 and 6 enables it.
        ars3Pw1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                pwd1 = editable.toString();
                if (pwd1.length() >= 6 && pwd2.length() >= 6) {
                    ars3Complete.setClickable(true);
                    ars3Complete.setBackgroundResource(R.drawable.sp_can_next);
                } else {
                    ars3Complete.setClickable(false);
                    ars3Complete.setBackgroundResource(R.drawable.sp_can_not_next);
                }
            }
        });
        ars3Pw2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                pwd2 = editable.toString();
                if (pwd1.length() >= 6 && pwd2.length() >= 6) {
                    ars3Complete.setClickable(true);
                    ars3Complete.setBackgroundResource(R.drawable.sp_can_next);
                } else {
                    ars3Complete.setClickable(false);
                    ars3Complete.setBackgroundResource(R.drawable.sp_can_not_next);
                }

            }
        });

    }


    @OnClick(R.id.ars3_complete)
    public void onViewClicked() {

        String password = ars3Pw1.getText().toString();
        String confirmPassword = ars3Pw2.getText().toString();


        // A request is sent only when Verifier.pswVerifier accepts the pair; otherwise a mismatch
        // reminder is shown and nothing else happens. The confirmation field's text is what gets
        // submitted.
        if (Verifier.pswVerifier(password, confirmPassword)) {
            //注册
            if (fromType == RegisterStep1Activity.TYPE_REGISTER) {
                mPresenter.register(phoneNumber, messageCode, confirmPassword);
            }
            //重置密码
            else {
                mPresenter.resetPassword(phoneNumber, messageCode, confirmPassword);
            }
        } else {
            showReminder("两次密码输入不一致");
        }
    }

    @Override
    public void onRegisterSuccess() {
        // The same string event is posted after a reset, so listeners cannot tell the two outcomes
        // apart by the event alone.
        EventBus.getDefault().post("event_refresh_local_user_data");
        finish();
    }

    @Override
    public void onResetPasswordSucess() {
        EventBus.getDefault().post("event_refresh_local_user_data");
        finish();
    }

    /**
     * Launch helper that writes the three extras initIntentData reads back, so the keys here and
     * there must stay in step; type is compared against TYPE_REGISTER to choose between register
     * and reset.
     */
    public static void jumpToRegisterStep3Act(Context context, int type, String phoneNumber, String messageCode) {
        Intent intent = new Intent(context, RegisterStep3Activity.class);
        intent.putExtra("type", type);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("messageCode", messageCode);
        context.startActivity(intent);
    }
}
