/*
 * Posts an empty formatted payload to the hot-word endpoint and passes the result to the view: the
 * data list on success, or the code and message to handlerHttpError on failure.
 */
package com.evtalor.threebears.ui.main.shares_act.search.searchnoresult;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.response_entity.HotSearchRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class SearchNoResultPresenter extends BasePresenterImpl<SearchNoResultContract.View> implements SearchNoResultContract.Presenter {
    @Override
    public void requestHotWord() {
        TbHttpUtils.getHttpApi().postFormData(ApiName.BASE_hotWord, RequestFormat.format(""),
                new FXHttpResponse<HotSearchRes>(mView.getContext()) {
                    @Override
                    public void onSuccess(HotSearchRes response) {
                        // Both callbacks reach the view only while canInvokingAct is set on the
                        // response handler.
                        if (canInvokingAct) {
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
