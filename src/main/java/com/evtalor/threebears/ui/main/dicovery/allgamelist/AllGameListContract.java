/*
 * Declares the calls between the all-games screen and its presenter: the view takes the full game
 * list, and the presenter fetches it.
 */
package com.evtalor.threebears.ui.main.dicovery.allgamelist;

import com.evtalor.threebears.model.entity.GameListBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

/**
 * Desc: ${游戏列表}<br/>
 */

public class AllGameListContract {
    interface View extends BaseView {
        /**
         * 刷新所有游戏列表
         *
         * @param allGameList 游戏列表
         */
        void refreshView(List<GameListBean> allGameList);
    }

    /**
     * request takes no page number, so the list is always loaded whole.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 请求所有游戏列表
         */
        void request();
    }
}
