package com.evtalor.threebears.ui.main.user.login;

import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

/**
 * 登录页面契约
 */


public class LoginContract {

    interface View extends BaseView {
        /**
         * phoneNotBound is computed only on third-party login; account login always passes false.
         */
        void onLoginSuccess(boolean phoneNotBound);
    }

    interface Presenter extends BasePresenter<LoginContract.View> {

        void loginBySina();

        void loginByWeixin();

        void loginByQQ();

        void loginByAccoutPW(String loginName, String psw);

        void cancelThirdLander();
    }
}
