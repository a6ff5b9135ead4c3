/*
 * A presenter typed to SearchResultContract.View that adds no behavior beyond BasePresenterImpl.
 */
package com.evtalor.threebears.ui.main.shares_act.search.searchresult;

import com.evtalor.threebears.ui.mvp.BasePresenterImpl;

public class SearchResultPresenter extends BasePresenterImpl<SearchResultContract.View> implements SearchResultContract.Presenter {
    public SearchResultPresenter() {
        super();
    }
}
