/*
 * Fetches the user's watch-later albums from the server and pushes either the result or the error
 * state into the view. Each request posts a form built from CommonTypeReq to the MINE_myAlbum
 * endpoint.
 */
package com.evtalor.threebears.ui.main.mine.watchlater;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.InterfaceCode;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.request_entity.CommonTypeReq;
import com.evtalor.threebears.model.response_entity.WatchLaterRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

/**
 * desc   : 待看专辑
 */


public class WatchLaterPresenter extends BasePresenterImpl<WatchLaterContract.View> implements WatchLaterContract.Presenter {

    @Override
    public void request(String uid) {
        CommonTypeReq paramBean = new CommonTypeReq();
        paramBean.setId(uid);
        // Only the first page is requested, which matches the activity's disabled load-more.
        paramBean.setPage(1);
        paramBean.setType("1");
        // mView.getContext() is read when the request is built, so the view must be attached at
        // that point.
        TbHttpUtils.getHttpApi().postFormData(ApiName.MINE_myAlbum, RequestFormat.format(paramBean), new FXHttpResponse<WatchLaterRes>(mView.getContext()) {
            @Override
            public void onSuccess(WatchLaterRes res) {
                // On success the error view is hidden first, then the list is handed to the view,
                // both only when canInvokingAct allows it.
                if (canInvokingAct) {
                    mView.onErrorHandlerView(false);
                    mView.refresh(res.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (canInvokingAct) {
                    // The generic HTTP error handling runs first. After that the empty view is
                    // shown only when the code is NODATA_4000 and is hidden for every other
                    // failure.
                    mView.handlerHttpError(code, msg);
                    mView.onErrorHandlerView(code == InterfaceCode.NODATA_4000);
                }
            }
        });
    }

}
