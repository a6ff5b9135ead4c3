/*
 * Pairs the game video list's presenter, which requests recommended videos, sorted videos of one
 * source or the list of sources, with the view that receives each result.
 */
package com.evtalor.threebears.ui.main.shares_act.gamelabel.gamevideolist;

import com.evtalor.threebears.model.entity.GameLabelBean;
import com.evtalor.threebears.model.entity.GameSubscribeSourceBean;
import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

public class GameVideoListContract {

    interface Presenter extends BasePresenter<View> {

        // 推荐
        void requestChoiceness(int page, GameLabelBean gameLabelBean);

        // 最热、最新
        void request(int page, GameSubscribeSourceBean conditionBean, String sort);

        //筛选条件
        void requestSubscribeList(GameLabelBean gameLabelBean);
    }

    interface View extends BaseView {


        /**
         * Gets one page of videos; the view decides whether it replaces or extends what is shown.
         */
        void refreshView(List<VideoListInfoBean> data);

        void refreshSubscribeSource(List<GameSubscribeSourceBean> data);
    }
}
