/*
 * Pairs the home page view and presenter interfaces; neither adds any method to its base type.
 */
package com.evtalor.threebears.ui.main.homepage;

import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

/**
 * 首页 契约类
 */

public class HomePageContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
