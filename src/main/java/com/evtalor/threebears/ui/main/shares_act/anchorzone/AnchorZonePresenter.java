/*
 * Sends the anchor page's two network requests and hands the results back to the view:
 * requestAnchorInfo posts the anchor id and passes the response data to refreshView, while
 * setSubscribeStatus posts a one-item order list and echoes the requested status to
 * onSubscribeStatusSetSuccess. Each callback first checks canInvokingAct, so a view that can no
 * longer be invoked receives nothing.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.entity.CommonSetStatusBean;
import com.evtalor.threebears.model.request_entity.CommonReq;
import com.evtalor.threebears.model.request_entity.SetSubcirbeStatusReq;
import com.evtalor.threebears.model.response_entity.AnchorInfoRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class AnchorZonePresenter extends BasePresenterImpl<AnchorZoneContract.View> implements AnchorZoneContract.Presenter {


    @Override
    public void requestAnchorInfo(String id) {

        CommonReq req = new CommonReq();
        req.setId(id);

        // The body is parsed as AnchorInfoRes; failures go to the view's handlerHttpError with the
        // server code and message.
        TbHttpUtils.getHttpApi().postFormData(ApiName.ANCHOR_info,RequestFormat.format(req),new FXHttpResponse<AnchorInfoRes>(mView.getContext()) {
            @Override
            public void onSuccess(AnchorInfoRes anchorInfoRes) {
                if(canInvokingAct){
                    mView.refreshView(anchorInfoRes.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if(canInvokingAct){
                    mView.handlerHttpError(code , msg);
                }
            }
        });
    }

    @Override
    public void setSubscribeStatus(String orderId, String newStatus) {

        // orderId is the anchor id passed by the activity, and the middle argument is the fixed
        // value "1" on every call.
        CommonSetStatusBean setStatusBean = new CommonSetStatusBean(orderId,"1",newStatus);

        List<CommonSetStatusBean> list = new ArrayList<>();
        list.add(setStatusBean);

        SetSubcirbeStatusReq req = new SetSubcirbeStatusReq();
        req.setOrder(list);


        TbHttpUtils.getHttpApi().postFormData(ApiName.USER_order, RequestFormat.format(req), new FXHttpResponse<ResponseFormat>(mView.getContext()) {
            @Override
            public void onSuccess(ResponseFormat responseFormat) {
                if(canInvokingAct){
                    // The status reported back is the one requested, not one read from the
                    // response, so the view relies on the call's success alone.
                    mView.onSubscribeStatusSetSuccess(newStatus);

                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if(canInvokingAct){
                    mView.handlerHttpError(code , msg);
                    // Passing false lets the view hide its loading animation after the error has
                    // been handled.
                    mView.onErrorHandlerView(false);
                }

            }
        });
    }
}
