/*
 * Pairs the hot-comment rank presenter, whose request takes no arguments, with a view that
 * receives the resulting list of comment beans.
 */
package com.evtalor.threebears.ui.main.dicovery.rank.hotcommentrank;

import com.evtalor.threebears.model.entity.RankHotCommentBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

public class HotCommentRankContract {
    interface Presenter extends BasePresenter<View> {
        void request();
    }

    interface View extends BaseView {
        void refreshView(List<RankHotCommentBean> list);
    }
}
