/*
 * Pairs the discovery view with its presenter. The presenter requests a page by number, and the
 * view receives a first page, a further page, or an empty state.
 */
package com.evtalor.threebears.ui.main.dicovery;

import com.evtalor.threebears.model.request_entity.DiscoveryDataBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

public class DiscoveryContract {

    interface View extends BaseView{

        void refreshView(DiscoveryDataBean datas);
        void addMoreView(DiscoveryDataBean datas);
        void showEmpty();
    }

    interface Presenter extends BasePresenter<View>{

        void requestDiscoveryList(int page);

    }
}
