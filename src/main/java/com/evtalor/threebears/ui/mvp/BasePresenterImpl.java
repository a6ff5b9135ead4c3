/*
 * Holds the attached view; canInvokingAct is true only between attachView and detachView, and
 * detachView also nulls mView.
 */
package com.evtalor.threebears.ui.mvp;

public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {
    protected V mView;
    public boolean canInvokingAct = false;

    @Override
    public void attachView(V view) {
        mView = view;
        canInvokingAct = true;
    }

    @Override
    public void detachView() {
        canInvokingAct = false;
        mView = null;
    }

}
