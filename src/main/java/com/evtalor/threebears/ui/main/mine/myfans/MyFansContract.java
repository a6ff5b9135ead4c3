/*
 * Declares the fans screen's view callbacks and the presenter calls the activity makes, joining
 * MyFansActivity to MyFansPresenter.
 */
package com.evtalor.threebears.ui.main.mine.myfans;

import com.evtalor.threebears.model.entity.FansBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

public class MyFansContract {
    interface View extends BaseView  {
        void refreshView(List<FansBean>  fansBeanList );
        void onResetShieldStatus(int position, String status);
    }
    interface Presenter extends BasePresenter<View> {
        void requestFans(int pageNum,String uid);

        /**
         * posotion is not used in the request; it is passed back unchanged to
         * View.onResetShieldStatus.
         */
        void reSetShieldStatus(String uid, String status, int posotion);
    }
}
