package com.evtalor.threebears.ui.main.shares_act.search.historyandhotsearch;

import com.evtalor.threebears.model.entity.HotSearchBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

/**
 * Pairs the view and presenter roles for the screen shown before a search: the saved searches and
 * the hot search words.
 */
public class HistoryAndHotSearchContract {
    interface View extends BaseView {
        void refreshHistory(List<HotSearchBean> data);

        void refreshHotSearch(List<HotSearchBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 读取搜索记录
         */
        void requestHistory();

        /**
         * 清空搜索记录
         */
        void deleteHistory();

        void requestHotWord();
    }
}
