/*
 * Declares the follow-list view callbacks, for a page of results and a confirmed follow change. It
 * also declares presenter calls that fetch one page for a uid or set one user's follow status.
 */
package com.evtalor.threebears.ui.main.mine.myconcern;

import com.evtalor.threebears.model.entity.FansBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

public class MyConcernContract {
    interface View extends BaseView{
        void refreshView(List<FansBean> datas);

        void onResetFollowStatusSuccess(int position, String followStatus);
    }

    interface Presenter extends BasePresenter<View>{
        void request(int pageNum, String userUid);
        void resetFollowStatus(String toUid,String followStatus,int position);
    }
}
