/*
 * Contract for the subscribed-author list. The presenter loads pages and changes a subscription,
 * and it reports back pages, removals and empty results.
 */
package com.evtalor.threebears.ui.main.mine.subscribeanchorlist;

import com.evtalor.threebears.model.entity.AnchorBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

public class SubscribeAnchorListContract {
    interface View extends BaseView {
        void refreshView(List<AnchorBean> data);

        void onUnsubscribeAnchorSuccess(String id);

        void showEmpty();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Pages count from 1, and the view treats page 1 as a full reload.
         */
        void requestAnchorList(int currentPage);

        /**
         * orderStatus is the new order status; the list screen sends "1" or "0".
         */
        void unsubscribeAnchor(String subscribeId, String type, String orderStatus);
    }
}
