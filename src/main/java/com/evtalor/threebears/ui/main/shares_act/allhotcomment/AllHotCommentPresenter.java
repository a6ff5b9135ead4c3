/*
 * Requests one page of hot comments by posting a CommonReq built from the page number to the
 * "Index"/"userHotComment" endpoint, and forwards the list or the error to the view. Each reply
 * touches mView only while canInvokingAct is true, and a failure is reported before the spinner is
 * stopped by passing false.
 */
package com.evtalor.threebears.ui.main.shares_act.allhotcomment;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiConfig;
import com.evtalor.threebears.model.request_entity.CommonReq;
import com.evtalor.threebears.model.response_entity.HotCommentWalListRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class AllHotCommentPresenter extends BasePresenterImpl<AllHotCommentContract.View> implements AllHotCommentContract.Presenter {
    @Override
    public void requestHotComment(int pageNum) {
        TbHttpUtils.getHttpApi().postFormData(ApiConfig.formatUrl("Index", "userHotComment"), RequestFormat.format(new CommonReq(pageNum)), new FXHttpResponse<HotCommentWalListRes>(mView.getContext()) {
            @Override
            public void onSuccess(HotCommentWalListRes data) {
                if (canInvokingAct) {
                    // The list goes to refreshView, which uses the activity's current pageNum to
                    // replace or append it.
                    mView.refreshView(data.getData());
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                if (canInvokingAct) {
                    mView.handlerHttpError(errorNo, strMsg);
                    // Passing false makes the view stop its refresh spinner after the error has
                    // been shown.
                    mView.onErrorHandlerView(false);
                }
            }
        });
    }
}
