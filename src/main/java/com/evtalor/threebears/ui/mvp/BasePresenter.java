/*
 * Presenter side of the MVP pairing: binds and releases a view.
 */
package com.evtalor.threebears.ui.mvp;

public interface BasePresenter<V extends BaseView> {
    void attachView(V view);

    void detachView();
}
