/*
 * Links the anchor-zone video list screen to its presenter: the presenter loads one page of an
 * anchor's videos, and the view receives that list.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone.main;

import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

public class MainContract {
    interface View extends BaseView {
        void refreshView(List<VideoListInfoBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(int pageIndex, String anchor_id);
    }
}
