/*
 * Builds a paged album request for one anchor, posts it as form data and hands the result back to
 * the view. On success the rows go to refreshView. On failure the view's general HTTP error
 * handling runs first, then onErrorHandlerView with whether page 1 failed. Both callbacks do
 * nothing unless canInvokingAct is set.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone.album;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.request_entity.CommonReq;
import com.evtalor.threebears.model.response_entity.AnchorAlbumListRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class AlbumPresenter extends BasePresenterImpl<AlbumContract.View> implements AlbumContract.Presenter{

    @Override
    public void request(int pageNum, String anchorId) {
        CommonReq req = new CommonReq();
        req.setPage(pageNum);
        req.setId(anchorId);
        TbHttpUtils.getHttpApi().postFormData(ApiName.ANCHOR_album, RequestFormat.format(req), new FXHttpResponse<AnchorAlbumListRes>(mView.getContext()) {
            @Override
            public void onSuccess(AnchorAlbumListRes anchorAlbumListRes) {
                if(canInvokingAct) {
                    mView.refreshView(anchorAlbumListRes.getData());
                }
            }
            @Override
            public void onFailure(int code, String errorMsg) {
                if(canInvokingAct) {
                    mView.handlerHttpError(code,errorMsg);
                    // Uses the pageNum captured by this call, so the flag describes the page that
                    // actually failed.
                    mView.onErrorHandlerView(pageNum == 1);
                }
            }
        });
    }

}
