/*
 * Declares the two-way contract between the user center screen and its presenter: the presenter
 * fetches profiles and changes follow status, and the view renders the results.
 */
package com.evtalor.threebears.ui.main.mine.usercenter;

import com.evtalor.threebears.model.entity.UserBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

public class UserCenterContract {
    interface View extends BaseView{
        void refreshView(UserBean userData);
        void onSetFollowStatusSuccess(String status);

    }
    interface Presenter extends BasePresenter<View> {
        void requestUserZone(String id);

        void setFollowStatus(String id, String status);
    }
}
