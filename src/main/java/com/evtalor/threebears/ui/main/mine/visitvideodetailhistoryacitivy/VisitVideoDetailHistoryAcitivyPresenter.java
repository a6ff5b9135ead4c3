/*
 * Loads and deletes the stored VideoInfoDb history rows for the history screen through LitePal's
 * asynchronous calls. requestData reports back through the view's refreshView or showEmpty.
 */
package com.evtalor.threebears.ui.main.mine.visitvideodetailhistoryacitivy;

import com.evtalor.threebears.model.entity.VideoInfoDb;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;

import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * desc   : 视频详情页面浏览记录的页面
 */

public class VisitVideoDetailHistoryAcitivyPresenter extends BasePresenterImpl<VisitVideoDetailHistoryAcitivyContract.View> implements VisitVideoDetailHistoryAcitivyContract.Presenter {
    @Override
    public void requestData() {
        DataSupport
                .findAllAsync(VideoInfoDb.class)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        // Results that arrive while canInvokingAct is false are dropped, so the
                        // view gets no call.
                        if (!canInvokingAct) return;
                        if (t != null && t.size() > 0) {
                            // The list is reversed in place before display, so rows [A, B, C] from
                            // the query show as [C, B, A].
                            Collections.reverse(t);
                            mView.refreshView((List<VideoInfoDb>) t);
                        } else {
                            mView.showEmpty();
                        }
                    }
                });
    }

    @Override
    public void clearAll() {
        DataSupport.deleteAllAsync(VideoInfoDb.class);
    }
}
