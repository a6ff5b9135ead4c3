/*
 * Declares the view and presenter pair for the no-result search screen: the presenter fetches hot
 * search words and hands the list to refreshHotSearch.
 */
package com.evtalor.threebears.ui.main.shares_act.search.searchnoresult;

import com.evtalor.threebears.model.entity.HotSearchBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

public class SearchNoResultContract {
    interface View extends BaseView {
        void refreshHotSearch(List<HotSearchBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        void requestHotWord();
    }
}
