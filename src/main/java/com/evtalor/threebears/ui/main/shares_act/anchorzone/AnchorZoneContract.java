/*
 * Defines the two sides of the anchor page: the view receives anchor info and subscribe results,
 * and the presenter takes the requests that produce them.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone;

import com.evtalor.threebears.model.entity.AnchorBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

public class AnchorZoneContract {


    interface View extends BaseView {

        /**
         * Called by the presenter once the anchor info has loaded.
         */
        void refreshView(AnchorBean anchorBean);

        void onSubscribeStatusSetSuccess(String newStatus);
    }

    interface Presenter extends BasePresenter<View> {

        void requestAnchorInfo(String id);

        /**
         * newStatus is "1" to subscribe and "0" to unsubscribe, as sent by the activity.
         */
        void setSubscribeStatus(String orderId,String newStatus);
    }

}
