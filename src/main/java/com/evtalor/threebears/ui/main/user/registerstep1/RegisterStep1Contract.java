/*
 * Declares both sides of the phone-number step: the presenter requests a code for a flow type and
 * number, and the view moves on with that number once a code has been sent.
 */
package com.evtalor.threebears.ui.main.user.registerstep1;

import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

public class RegisterStep1Contract {

    interface View extends BaseView {
        void goNextPage(String phoneNumber);
    }

    interface Presenter extends BasePresenter<RegisterStep1Contract.View> {
        void requestVerifyCode(final int type, final String phoneNumber);
    }
}
