/*
 * Pairs the watch-later view, which receives the album list, with a presenter that fetches albums
 * for a given user id.
 */
package com.evtalor.threebears.ui.main.mine.watchlater;

import com.evtalor.threebears.model.entity.WatchLaterListBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

/**
 * desc   : 待看专辑
 */
public class WatchLaterContract {
    interface Presenter extends BasePresenter<WatchLaterContract.View> {
        void request(String uid);
    }

    interface View extends BaseView {
        void refresh(List<WatchLaterListBean> data);
    }
}
