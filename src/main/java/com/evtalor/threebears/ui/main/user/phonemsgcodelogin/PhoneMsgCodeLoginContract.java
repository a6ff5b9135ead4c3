/*
 * Declares the two halves of the SMS-login MVP pair. The view receives login and send outcomes,
 * and the presenter takes a phone number and code to send or log in.
 */
package com.evtalor.threebears.ui.main.user.phonemsgcodelogin;

import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

public class PhoneMsgCodeLoginContract {

    interface View extends BaseView {

        // 登录失败
        void onLoginFailure();

        // 发送短信失败
        void onMessageSendFailure();

        // 登录成功
        void onLoginSuccess();

    }

    interface Presenter extends BasePresenter<View> {
        // 发送短信
        void sendCode(String phone);

        // 登录
        void login(String phone, String msgCode);


    }
}
