/*
 * Pairs the video rank presenter, whose request takes an integer range type, with a view that
 * receives the resulting list of video beans.
 */
package com.evtalor.threebears.ui.main.dicovery.rank.monthrank;

import com.evtalor.threebears.model.entity.RankVideoBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

public class MonthRankContract {
    interface Presenter extends BasePresenter<View> {
        void request(int type);
    }

    interface View extends BaseView {
        void refreshView(List<RankVideoBean> list);
    }
}
