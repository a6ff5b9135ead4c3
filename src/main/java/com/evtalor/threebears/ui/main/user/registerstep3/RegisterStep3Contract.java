/*
 * Pairs the screen's view callbacks with presenter requests: the presenter runs register or
 * resetPassword and reports back through the matching success method.
 */
package com.evtalor.threebears.ui.main.user.registerstep3;

import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

public class RegisterStep3Contract {
    interface View extends BaseView {
        void onRegisterSuccess();

        void onResetPasswordSucess();
    }

    interface Presenter extends BasePresenter<View> {
        void register(String phone, String messageCode, String password);

        void resetPassword(String phone, String messageCode, String password);
    }
}
