/*
 * Fetches one page of an album's videos by posting a form with the album id and page number to the
 * album-video endpoint, then passes the result to the view. Each callback touches mView only while
 * canInvokingAct is true, so replies that arrive when it is false are dropped.
 */
package com.evtalor.threebears.ui.main.shares_act.albumvideos;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.request_entity.CommonReq;
import com.evtalor.threebears.model.response_entity.VideoListRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class AlbumVideosPresenter extends BasePresenterImpl<AlbumVideosContract.View> implements AlbumVideosContract.Presenter {
    @Override
    public void request(int pageNum, String albumId) {
        CommonReq commonReq = new CommonReq();
        commonReq.setId(albumId);
        commonReq.setPage(pageNum);
        // mView must be non-null here, because its context is read while the request is built.
        TbHttpUtils.getHttpApi().postFormData(ApiName.ANCHOR_albumVideo, RequestFormat.format(commonReq), new FXHttpResponse<VideoListRes>(mView.getContext()) {
            @Override
            public void onSuccess(VideoListRes data) {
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
                    // The error is reported first, then false is passed so the view stops its
                    // refresh spinner.
                    mView.onErrorHandlerView(false);
                }
            }
        });
    }
}
