/*
 * Empty view and presenter contract for the tabbed search results screen; it adds no calls to the
 * base types.
 */
package com.evtalor.threebears.ui.main.shares_act.search.searchresult;

import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

public class SearchResultContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
