/*
 * Declares both sides of the watch-later video list screen: the view shows a loaded list and
 * reacts to a completed delete, and the presenter loads a list by id and deletes given videos from
 * it.
 */
package com.evtalor.threebears.ui.main.mine.watchlater.watchlatervideolist;

import com.evtalor.threebears.model.entity.WatchLaterVideoBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

/**
 * 稍后再看列表
 */

public class WatchLaterVideoListContract {

   interface View extends BaseView {
      void refreshView(List<WatchLaterVideoBean> list);

      /**
       * Receives the same list that was passed to deleteList.
       */
      void onDeleteSuccess(List<WatchLaterVideoBean> delList);
   }

   interface Presenter extends BasePresenter<WatchLaterVideoListContract.View> {
      /**
       * 请求视频列表
       *
       * @param watchLaterId
       */
      void request(String watchLaterId);

      void deleteList(String watchLaterId, List<WatchLaterVideoBean> watiDeletList);
   }
}
