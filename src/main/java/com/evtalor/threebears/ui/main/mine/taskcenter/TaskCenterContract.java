/*
 * Pairs the task center view's callbacks, refreshView with loaded data and onSignInSuccess, with
 * the presenter's two requests, request and signIn.
 */
package com.evtalor.threebears.ui.main.mine.taskcenter;

import com.evtalor.threebears.model.entity.TaskCenterBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

public class TaskCenterContract {

    interface View extends BaseView{
        void refreshView(TaskCenterBean taskCenterBean);

        void onSignInSuccess();
    }

    interface Presenter extends BasePresenter<View>{
        void request();

        void signIn();

    }
}
