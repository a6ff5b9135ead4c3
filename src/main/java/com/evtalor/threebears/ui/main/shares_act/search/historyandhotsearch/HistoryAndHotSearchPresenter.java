/*
 * Serves the search screen's history and hot-word panels through the view held in mView. History
 * is read from local LitePal rows of type 1 and handed to refreshHistory, newest first. Clearing
 * deletes those rows and hands the view an empty list. Hot words come from a form POST, and its
 * answer or error reaches the view only while canInvokingAct is true.
 */
package com.evtalor.threebears.ui.main.shares_act.search.historyandhotsearch;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.entity.HotSearchBean;
import com.evtalor.threebears.model.response_entity.HotSearchRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Reads and clears the search history that SearchPresenter.saveHistory writes (rows of type 1),
 * and fetches the hot search words.
 */
public class HistoryAndHotSearchPresenter extends BasePresenterImpl<HistoryAndHotSearchContract.View> implements HistoryAndHotSearchContract.Presenter {

    @Override
    public void requestHistory() {
        // Only rows whose type is 1 are read; HotSearchBean rows of any other type are left out.
        List<HotSearchBean> list = DataSupport.where("type=?", "1").find(HotSearchBean.class);
        // Rows come in the order they were saved; the latest search is shown first.
        Collections.reverse(list);
        mView.refreshHistory(list);
    }

    @Override
    public void deleteHistory() {
        DataSupport.deleteAll(HotSearchBean.class, "type=?", "1");
        // After the delete, a re-read would return nothing, so a new empty list is passed instead.
        mView.refreshHistory(new ArrayList<>());
    }

    @Override
    public void requestHotWord() {
        // The hot-word request sends an empty formatted body, and the callback is built with the
        // view's context.
        TbHttpUtils.getHttpApi().postFormData(ApiName.BASE_hotWord, RequestFormat.format(""),
                new FXHttpResponse<HotSearchRes>(mView.getContext()) {
                    @Override
                    public void onSuccess(HotSearchRes response) {
                        if (canInvokingAct) {
                            // The list from getData() is passed on unchanged.
                            mView.refreshHotSearch(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        if (canInvokingAct) {
                            mView.handlerHttpError(errorCode, msg);
                        }
                    }
                });
    }
}
