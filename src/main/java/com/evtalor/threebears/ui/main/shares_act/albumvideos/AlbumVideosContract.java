/*
 * Declares the two roles of the album video list: the activity implements View to receive a page
 * of videos through refreshView, and the presenter implements Presenter to fetch a page by page
 * number and album id.
 */
package com.evtalor.threebears.ui.main.shares_act.albumvideos;

import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

public class AlbumVideosContract {

    interface View extends BaseView {
        /**
         * 刷新列表
         *
         * @param data
         */
        void refreshView(List<VideoListInfoBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取数据
         *
         * @param pageNum
         * @param albumId
         */
        void request(int pageNum, String albumId);
    }
}
