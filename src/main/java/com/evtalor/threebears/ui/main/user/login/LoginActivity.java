/*
 * Login screen that enables its login button only while the name field is non-empty and the
 * password has at least six characters, and routes each tapped view through onViewClicked. Account
 * and third-party logins are handed to LoginPresenter, which calls back onLoginSuccess. That
 * method broadcasts and posts events, then closes the screen. Third-party flows rely on two hooks
 * here: onActivityResult passes results on to ThirdLander.currentObj, and onDestroy has the
 * presenter destroy its current lander.
 */
package com.evtalor.threebears.ui.main.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtalor.threebears.R;
import com.evtalor.threebears.third_login_box.ThirdLander;
import com.evtalor.threebears.ui.main.user.phonemsgcodelogin.PhoneMsgCodeLoginActivity;
import com.evtalor.threebears.ui.main.user.registerstep1.RegisterStep1Activity;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 登陆页面
 */


public class LoginActivity extends MVPBaseActivity<LoginContract.View, LoginPresenter> implements LoginContract.View {

    /**
     * Posted on the default EventBus by onLoginSuccess, after the local-user refresh event, so
     * other screens can react to a completed login.
     */
    public static final String EVENT_ONLOGIN = "event_onLogin";
    /**
     * These view fields are filled and later nulled by LoginActivity_ViewBinding, so they hold
     * views only between binding and unbind.
     */
    @BindView(R.id.et_login_name)
    EditText etLoginName;
    @BindView(R.id.et_login_psw)
    EditText etLoginPsw;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.iv_message_test)
    ImageView ivMessageTest;
    @BindView(R.id.iv_sina_login)
    ImageView ivSinaLogin;
    @BindView(R.id.iv_wechat_login)
    ImageView ivWechatLogin;
    @BindView(R.id.iv_qq_login)
    ImageView ivQqLogin;
    /**
     * Latest text of the two fields as seen by the watchers. Both start empty so the length checks
     * below work before the user types into either field.
     */
    private String loginName = "";
    private String loingPW = "";


    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.act_login);
        hiddenTitleBar();
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initView() {

        // Disabled at start; only the text watchers below can make it clickable again.
        tvLogin.setClickable(false);
        etLoginName.addTextChangedListener(new TextWatcher() {

            // 文本发生变化前：s :变化前的字符串；start :开始的位置；count :总数；after :变化后的总数
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // 文本正在变化时：s :变化后的完整字符串；start :发生变化的起始位置；before :变化前的字符长度；count :新增加的字符个数
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // 文本发生变化之后
            @Override
            public void afterTextChanged(Editable editable) {
                // Enable rule, traced: name "a" with a five-character password stays disabled, and
                // typing a sixth password character makes both checks pass. Each watcher reads the
                // other field through its cached string, so whichever field changed last decides
                // the button state.
                loginName = "" + editable.toString();
                if (loginName.length() > 0 && loingPW.length() >= 6) {
                    tvLogin.setClickable(true);
                    tvLogin.setBackgroundResource(R.drawable.sp_can_next);
                } else {
                    tvLogin.setClickable(false);
                    tvLogin.setBackgroundResource(R.drawable.sp_can_not_next);
                }
            }
        });
        etLoginPsw.addTextChangedListener(new TextWatcher() {

            // 文本发生变化前：s :变化前的字符串；start :开始的位置；count :总数；after :变化后的总数
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // 文本正在变化时：s :变化后的完整字符串；start :发生变化的起始位置；before :变化前的字符长度；count :新增加的字符个数
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            // 文本发生变化之后
            @Override
            public void afterTextChanged(Editable editable) {
                // Password rule: the same name-plus-password rule as the name watcher, with a
                // different enabled background.
                loingPW = "" + editable.toString();
                if (loginName.length() > 0 && loingPW.length() >= 6) {
                    tvLogin.setClickable(true);
                    tvLogin.setBackgroundResource(R.drawable.se_btn_normal_click_main_color);
                } else {
                    tvLogin.setClickable(false);
                    tvLogin.setBackgroundResource(R.drawable.sp_can_not_next);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on unchanged to the current third-party lander, when one
        // exists.
        if (ThirdLander.currentObj != null) {
            ThirdLander.currentObj.onActivityResult(requestCode, resultCode, data);
        }
    }


    @OnClick({R.id.tv_forget_password, R.id.tv_login, R.id.iv_message_test, R.id.iv_sina_login, R.id.iv_wechat_login,
            R.id.iv_qq_login, R.id.al_rb_back, R.id.tv_regist})
    public void onViewClicked(View view) {
        // Forget-password and register open the same first registration step with different type
        // constants and close this screen. Phone-code login opens a new screen without closing
        // this one.
        switch (view.getId()) {
            case R.id.al_rb_back:
                finish();
                break;
            case R.id.tv_forget_password:
                RegisterStep1Activity.jumpToRegisterStep1(getContext(), RegisterStep1Activity.TYPE_RESET_PASSWORD);
                finish();
                break;
            case R.id.tv_regist:
                RegisterStep1Activity.jumpToRegisterStep1(getContext(), RegisterStep1Activity.TYPE_REGISTER);
                finish();
                break;
            case R.id.tv_login:
                // Reads both fields again instead of using the cached strings, so the request
                // carries exactly what is shown.
                loginName = etLoginName.getText().toString();
                loingPW = etLoginPsw.getText().toString();
                mPresenter.loginByAccoutPW(loginName, loingPW);
                break;
            case R.id.iv_qq_login:
                mPresenter.loginByQQ();
                break;
            case R.id.iv_sina_login:
                mPresenter.loginBySina();
                break;
            case R.id.iv_wechat_login:
                mPresenter.loginByWeixin();
                break;
            case R.id.iv_message_test:
                jumpTo(PhoneMsgCodeLoginActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Has the presenter destroy its current third-party lander, if one was created.
        mPresenter.cancelThirdLander();
    }

    @Override
    public void onLoginSuccess(boolean phoneNotBound) {
        // Sends a broadcast with action broad_hidemessageBar, posts the refresh-user-data event
        // and then EVENT_ONLOGIN, and closes the screen. By this point the presenter has already
        // saved the user data.
        Intent intent = new Intent();
        intent.setAction("broad_hidemessageBar");
        this.sendBroadcast(intent);
        EventBus.getDefault().post("event_refresh_local_user_data");
        EventBus.getDefault().post(EVENT_ONLOGIN);
        finish();
    }
}
