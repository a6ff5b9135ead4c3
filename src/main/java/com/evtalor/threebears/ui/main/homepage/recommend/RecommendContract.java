/*
 * Declares the two sides of the recommend list screen: presenter requests for a page of items, a
 * video id lookup and a praise, and view callbacks that receive those results, where praise
 * callbacks carry back the row position that was passed in.
 */
package com.evtalor.threebears.ui.main.homepage.recommend;

import com.evtalor.threebears.model.entity.RecommendListBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

public class RecommendContract {

    interface View extends BaseView{

        void refreshData(List<RecommendListBean> list);

        void addMoreData(List<RecommendListBean> list);

        void onVidAnalysisSuccess(String vid);

        void onPraiseRecommentSuccess(int position);

        void onPraiseRecommentFailed(int position);

    }

    interface Presenter extends BasePresenter<View> {

        void requestRecommendList(int pageNumber);

        void analysisVideo(String vid);

        void praiseRecomment(String vid, String type, int position);
    }

}
