/*
 * Defines how the hot-comment screen and its presenter talk to each other: the presenter fetches a
 * numbered page, and the view receives the resulting list through refreshView.
 */
package com.evtalor.threebears.ui.main.shares_act.allhotcomment;

import com.evtalor.threebears.model.entity.HotCommentWalListBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

public class AllHotCommentContract {
    interface View extends BaseView {
        void refreshView(List<HotCommentWalListBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 所有热评
         *
         * @param page
         */
        void requestHotComment(int page);
    }
}
