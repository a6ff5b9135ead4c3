/*
 * Loads data for the dynamic feed. A page-1 request fetches the anchor list first and, only on
 * success, fetches the videos, then hands both to refreshView. Later pages fetch videos alone and
 * pass them to addMoreItems. Every callback checks canInvokingAct before touching the view, and
 * each failure tells the view whether to clear itself.
 */
package com.evtalor.threebears.ui.main.homepage.dynamic;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.InterfaceCode;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.entity.AnchorBean;
import com.evtalor.threebears.model.request_entity.CommonReq;
import com.evtalor.threebears.model.response_entity.SubscibeAnchorListRes;
import com.evtalor.threebears.model.response_entity.VideoListRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import java.util.List;

public class DynamicPresenter extends BasePresenterImpl<DynamicContract.View> implements DynamicContract.Presenter {

    @Override
    public void requestData(CommonReq commonReqVideo, CommonReq commonReqAnchor) {
        // Page 1 marks a refresh. For example, the page 2 sent by onLoadMoreRequested skips the
        // anchor call, and its null anchor request is never read.
        boolean isRefresh = commonReqVideo.getPage()==1;
        if (isRefresh){
            // If this call fails the video call is never made, so the view gets httpFailure and no
            // videos.
            TbHttpUtils.getHttpApi().postFormData(ApiName.MINE_anchorList, RequestFormat.format(commonReqAnchor), new FXHttpResponse<SubscibeAnchorListRes>(mView.getContext()) {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess(SubscibeAnchorListRes response) {
                    if (canInvokingAct) {
                        requestVideoListData(response.getData(), commonReqVideo, isRefresh);
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    if (canInvokingAct){
                        // isRefresh is always true on this path, so clearing depends on
                        // normalNoData alone.
                        mView.httpFailure(InterfaceCode.normalNoData(code)&&isRefresh);
                        // Only the anchor failure path exempts the not-logged-in code from the
                        // general error handler.
                        if (code!= InterfaceCode.ERROR_CODE_USER_NOT_LOGIN) {
                            mView.handlerHttpError(code, message);
                        }
                    }
                }
            });
        }else {
            requestVideoListData(null,commonReqVideo,isRefresh);
        }
    }

    /**
     * Sends the video request. anchors is null for load-more and is passed unchanged to
     * refreshView on a refresh.
     */
    private void requestVideoListData(List<AnchorBean> anchors, CommonReq commonReq,boolean isRefresh) {
        TbHttpUtils.getHttpApi().postFormData(ApiName.MINE_myVideo, RequestFormat.format(commonReq), new FXHttpResponse<VideoListRes>(mView.getContext()) {

            @Override
            public void onSuccess(VideoListRes response) {
                if (canInvokingAct){
                    if (isRefresh){
                        mView.refreshView(response.getData(),anchors);
                    }else {
                        mView.addMoreItems(response.getData());
                    }
                }
            }
            @Override
            public void onFailure(int code, String message) {
                if (canInvokingAct){
                    // On load-more a no-data code gives forceClear false, so the items already
                    // shown stay.
                    mView.httpFailure(InterfaceCode.normalNoData(code)&&isRefresh);
                    // Unlike the anchor call, this passes every failure code to handlerHttpError.
                    mView.handlerHttpError(code, message);
                }
            }
        });

    }

}
