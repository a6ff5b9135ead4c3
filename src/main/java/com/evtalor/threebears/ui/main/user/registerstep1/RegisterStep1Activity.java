/*
 * Collects a mobile number as the first screen of two flows, registration and password reset,
 * chosen by the "type" extra that jumpToRegisterStep1 puts on the intent and initIntentData reads.
 * initView adapts the title and agreement texts to that type and adds a watcher that enables Next
 * once the field holds any text. A Next click checks the number with Verifier and hands it, with
 * the type, to the presenter. When the code has been sent, the presenter calls goNextPage, which
 * opens the code screen and closes this one.
 */
package com.evtalor.threebears.ui.main.user.registerstep1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.evtalor.threebears.ui.main.shares_act.WebAct;
import com.evtalor.threebears.ui.main.user.registerstep2.RegisterStep2Activity;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;
import com.rg.function.utils.Verifier;

public class RegisterStep1Activity extends MVPBaseActivity<RegisterStep1Contract.View, RegisterStep1Presenter>
        implements RegisterStep1Contract.View {

    /**
     * Flow codes carried in the "type" extra and passed on to the presenter and later screens; any
     * other value takes neither branch in initView, so title and agreement views keep their layout
     * state.
     */
    public static final int TYPE_REGISTER = 101;
    public static final int TYPE_RESET_PASSWORD = 102;

    @BindView(R.id.ars_edit_phone)
    EditText arsEditPhone;
    @BindView(R.id.ars_next)
    Button arsNext;
    @BindView(R.id.ars_text_argument)
    TextView arsTextArgument;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.click_register)
    TextView clickRegister;

    /**
     * Defaults to registration, so an intent without the extra starts the registration flow.
     */
    private int fromType = TYPE_REGISTER;


    @Override
    protected void initIntentData() {
        if (getIntent() != null) {
            fromType = getIntent().getIntExtra("type", TYPE_REGISTER);
        }

    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.act_register_step1);
    }

    @Override
    protected void initView() {
        // Next starts unclickable; the watcher below turns it on at the first typed character.
        arsNext.setClickable(false);

        if (fromType == TYPE_REGISTER) {
            setNormalTitleBar(true, R.string.register);
            // Html.fromHtml renders the two font spans in different colours; the whole TextView,
            // not only the coloured span, opens the agreement page when clicked.
            String text = String.format("<font color='#333333'>代表您已阅读并同意</font>%s",
                    "<font color='#26a9e1'>示例注册协议</font>");
            arsTextArgument.setText(Html.fromHtml(text));
            clickRegister.setVisibility(View.VISIBLE);
            arsTextArgument.setVisibility(View.VISIBLE);
        } else if (fromType == TYPE_RESET_PASSWORD) {
            setNormalTitleBar(true, R.string.reSetPassword);
            // Reset hides the register link and agreement with INVISIBLE rather than GONE, so they
            // still take up their layout space.
            clickRegister.setVisibility(View.INVISIBLE);
            arsTextArgument.setVisibility(View.INVISIBLE);
        }


        arsEditPhone.addTextChangedListener(new Watcher());

    }

    @OnClick({R.id.ars_next, R.id.ars_text_argument})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ars_next:
                // The number is validated locally first; only a number that passes reaches the
                // presenter, otherwise a reminder is shown and no request is sent.
                if (Verifier.isMobileNumber(arsEditPhone.getText().toString())) {
                    mPresenter.requestVerifyCode(fromType, arsEditPhone.getText().toString());
                } else {
                    showReminder("请输入正确的手机号");
                }
                break;
            case R.id.ars_text_argument:
                WebAct.goWebAct(this, "用户协议", WebAct.TYPE_NORMAL
                        , "http://www.portal.example/sm/yhxy.html");
                break;
        }
    }


    @Override
    public void goNextPage(String phoneNumber) {
        // Called by the presenter after the SMS code was sent; finish() removes this screen from
        // the back stack, so Back from step 2 does not return here.
        RegisterStep2Activity.jumpToRegisterStep2Act(this, fromType, phoneNumber);
        finish();
    }

    /**
     * 跳转到手机号输入界面
     *
     * @param context    跳转来源的上下文
     * @param actionType 跳转来的类型
     */
    public static void jumpToRegisterStep1(Context context, int actionType) {
        Intent intent = new Intent(context, RegisterStep1Activity.class);
        intent.putExtra("type", actionType);
        context.startActivity(intent);
    }


    /**
     * Sets clickability and background together, so Next both looks and acts enabled exactly while
     * the field is non-empty; deleting the last digit switches it back to sp_can_not_next.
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
            if (input != null && input.length() >= 1) {
                arsNext.setClickable(true);
                arsNext.setBackgroundResource(R.drawable.sp_can_next);
            } else {
                arsNext.setClickable(false);
                arsNext.setBackgroundResource(R.drawable.sp_can_not_next);
            }

        }
    }

}
