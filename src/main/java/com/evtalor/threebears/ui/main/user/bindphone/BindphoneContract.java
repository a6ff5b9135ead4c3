/*
 * Pairs the requests the activity makes, sendCode and bind, with the callbacks the presenter
 * reports back through.
 */
package com.evtalor.threebears.ui.main.user.bindphone;

import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

public class BindphoneContract {

    interface View extends BaseView {

        void onBindSuccess();

        void onBindFailure();

        void onMsgSendFailure();
    }

    interface Presenter extends BasePresenter<BindphoneContract.View> {

        void sendCode(String phoneNumber);

        void bind(String phoneNumber, String msgCode);
    }

}
