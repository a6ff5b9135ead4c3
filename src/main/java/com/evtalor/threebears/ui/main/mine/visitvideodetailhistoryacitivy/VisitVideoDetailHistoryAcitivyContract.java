/*
 * Defines the two sides of the history screen: the presenter loads or clears stored entries, and
 * the view receives either a non-empty list or an empty signal.
 */
package com.evtalor.threebears.ui.main.mine.visitvideodetailhistoryacitivy;

import com.evtalor.threebears.model.entity.VideoInfoDb;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

public class VisitVideoDetailHistoryAcitivyContract {
    interface View extends BaseView {

        void refreshView(List<VideoInfoDb> list);

        void showEmpty();
    }

    interface Presenter extends BasePresenter<View> {

        void requestData();

        void clearAll();
    }
}
