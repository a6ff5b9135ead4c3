/*
 * Declares the contract between a video-list screen and its presenter: the presenter is asked for
 * a numbered page for an id, and the view gets that page's list of VideoListInfoBean items through
 * refreshView.
 */
package com.evtalor.threebears.ui.main.mine.usercenter.collect;

import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

public class CollectContract {
    interface View extends BaseView {

        /**
         * 刷新数据
         *
         * @param list
         */
        void refreshView(List<VideoListInfoBean> list);

    }

    interface Presenter extends BasePresenter<CollectContract.View> {

        /**
         * CollectFragment counts pages from 1 and passes the user's uid as id.
         */
        void request(int page, String id);

    }
}
