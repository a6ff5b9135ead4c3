/*
 * Declares the password screen's view, which adds nothing to BaseView, and a presenter that sends
 * a verification code.
 */
package com.evtalor.threebears.ui.main.mine.passwormanagement;

import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

public class PassworManagementContract {
    interface View extends BaseView  {

    }
    interface Presenter extends BasePresenter<View> {
        void sendVerifyCode(String phone );

    }

}
