/*
 * Fetches one page of a user's videos and hands the result to CollectContract.View. request builds
 * a new CommonTypeReq with the id, the page and type "video", then posts it as form data to
 * MINE_myCollectUserPublish. Both callbacks act only while canInvokingAct is true. On success the
 * empty view is hidden before the list is delivered. On failure the view's handlerHttpError runs
 * first, so the page rollback happens before the empty view is updated.
 */
package com.evtalor.threebears.ui.main.mine.usercenter.collect;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.InterfaceCode;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.request_entity.CommonTypeReq;
import com.evtalor.threebears.model.response_entity.VideoListRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class CollectPresenter extends BasePresenterImpl<CollectContract.View> implements CollectContract.Presenter {

    /**
     * 发送请求
     *
     * @param page 页码
     */
    @Override
    public void request(int page, String id) {
        // A new request object is made on every call, so requests for different pages never share
        // one.
        CommonTypeReq commonReq = new CommonTypeReq();
        commonReq.setId(id);
        commonReq.setPage(page);
        commonReq.setType("video");

        TbHttpUtils
                .getHttpApi()
                .postFormData(ApiName.MINE_myCollectUserPublish, RequestFormat.format(commonReq), new FXHttpResponse<VideoListRes>(mView.getContext()) {
                    @Override
                    public void onSuccess(VideoListRes response) {
                        // canInvokingAct is inherited from FXHttpResponse; when it is false, the
                        // response is dropped and the view is not touched.
                        if (canInvokingAct) {
                            mView.onErrorHandlerView(false);
                            mView.refreshView(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (canInvokingAct) {
                            mView.handlerHttpError(code, message);
                            // Only code 4000 on page 1 shows the empty view; every other failure hides it.
                            mView.onErrorHandlerView(code == InterfaceCode.NODATA_4000 && page == 1);
                        }
                    }
                });
    }
}
