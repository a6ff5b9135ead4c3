/*
 * Presenter for the home page view, built on BasePresenterImpl, with no requests of its own.
 */
package com.evtalor.threebears.ui.main.homepage;

import com.evtalor.threebears.ui.mvp.BasePresenterImpl;

public class HomePagePresenter extends BasePresenterImpl<HomePageContract.View> implements HomePageContract.Presenter {


    void ad() {
    }


}
