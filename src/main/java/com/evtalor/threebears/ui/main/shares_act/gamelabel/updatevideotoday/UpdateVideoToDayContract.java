/*
 * Declares the two roles of the screen that lists a game's videos updated today. The presenter
 * fetches one page by game id and page number, and the view receives that page through
 * refreshView.
 */
package com.evtalor.threebears.ui.main.shares_act.gamelabel.updatevideotoday;

import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

/**
 * 游戏今日更新 契约类
 */
public class UpdateVideoToDayContract {

    interface View extends BaseView {
        /**
         * 刷新列表
         */
        void refreshView(List<VideoListInfoBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取一页今天更新的视频
         *
         * @param pageNum 页码, 从 1 开始
         * @param gameId  游戏ID
         */
        void request(int pageNum, String gameId);
    }
}
