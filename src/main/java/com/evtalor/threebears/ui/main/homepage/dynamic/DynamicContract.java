/*
 * Contract between the dynamic feed screen and its presenter. The presenter fetches data using a
 * video request and an anchor request. It answers the view with a full refresh, an appended page,
 * or a failure.
 */
package com.evtalor.threebears.ui.main.homepage.dynamic;

import com.evtalor.threebears.model.entity.AnchorBean;
import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.model.request_entity.CommonReq;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

/**
 * 首页 动态 契约类
 */

public class DynamicContract {

    interface View extends BaseView {
        void refreshView(List<VideoListInfoBean> videoListInfoBeen, List<AnchorBean> anchors);
        void addMoreItems(List<VideoListInfoBean> videoListInfoBeen);
        /**
         * forceClear true asks the view to empty its lists and show the empty state.
         */
        void httpFailure(boolean forceClear);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * commonReqAnchor is read only when the video request is for page 1.
         */
        void requestData(CommonReq commonReqVideo, CommonReq commonReqAnchor);
    }
}
