/*
 * Declares the contract between a user's dynamics list screen and its presenter: the presenter is
 * asked for a numbered page for a uid, and the view gets that page's UserCenterDynamicBean entries
 * through refreshView.
 */
package com.evtalor.threebears.ui.main.mine.usercenter.main;

import com.evtalor.threebears.model.entity.UserCenterDynamicBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

public class MainContract {
    interface View extends BaseView {
        /**
         * 刷新主界面 adapter
         *
         * @param list
         */
        void refreshView(List<UserCenterDynamicBean> list);
    }

    interface Presenter extends BasePresenter<MainContract.View> {

        /**
         * MainFragment counts pages from 1 and passes the uid it was created with.
         */
        void request(int page, String uid);

    }
}
