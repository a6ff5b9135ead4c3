/*
 * Declares the SMS-code step: the presenter sends or resends a code and offers a code-commit call,
 * and the view is told whether a send succeeded, so it can restart or reset its countdown.
 */
package com.evtalor.threebears.ui.main.user.registerstep2;

import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

public class RegisterStep2Contract {

    interface View extends BaseView {
        void onMessageSend();

        void onMessageSendFailure();

    }

    interface Presenter extends BasePresenter<RegisterStep2Contract.View> {

        void commitMessageCode(final String verifyCode);

        void sendMessageCodeToPhone(String phoneNumber);
    }

}
