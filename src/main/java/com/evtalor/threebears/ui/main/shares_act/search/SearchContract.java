/*
 * Pairs the search screen's callback, which reports whether a query found anything, with presenter
 * operations that save a query to history and probe the search types.
 */
package com.evtalor.threebears.ui.main.shares_act.search;

import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

public class SearchContract {
    interface View extends BaseView {
        void onSearchResultBack(boolean hasResult, String content);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 保存搜索记录
         * @param name
         */
        void saveHistory(String name);
        /**
         * 检测输入的是几种搜索类型的哪种
         * @param content
         */
        void checkSearchAll(String content);
    }
}
