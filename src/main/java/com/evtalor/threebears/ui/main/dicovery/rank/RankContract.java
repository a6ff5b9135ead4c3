/*
 * Declares empty view and presenter interfaces, so the rank screen uses only what BaseView and
 * BasePresenter provide.
 */
package com.evtalor.threebears.ui.main.dicovery.rank;

import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

/**
 * Desc: ${排行榜}<br/>
 */

public class RankContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
