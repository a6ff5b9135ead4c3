/*
 * Sends the fans-screen requests and routes the replies back to the view. requestFans posts a
 * CommonReq holding the uid and page number to ApiName.MINE_fanList. On success it clears the
 * error view before handing the list to refreshView. reSetShieldStatus wraps one uid/status pair
 * in a list request and posts it to ApiName.USER_frendBlock. On success it echoes the same
 * position and status back to the view. Each callback first checks canInvokingAct, and touches
 * mView only when that is true.
 */
package com.evtalor.threebears.ui.main.mine.myfans;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.InterfaceCode;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.entity.CommonSetStatusBean;
import com.evtalor.threebears.model.request_entity.CommonReq;
import com.evtalor.threebears.model.request_entity.SetShieldStatusListReq;
import com.evtalor.threebears.model.response_entity.FansRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class MyFansPresenter extends BasePresenterImpl<MyFansContract.View> implements MyFansContract.Presenter {

    @Override
    public void requestFans(int pageNum, String uid) {
        CommonReq commonReq = new CommonReq();
        // The id is the uid whose fans are listed, which may not be the logged-in user.
        commonReq.setId(uid);
        commonReq.setPage(pageNum);
        TbHttpUtils.getHttpApi()
                .postFormData(ApiName.MINE_fanList, RequestFormat.format(commonReq), new FXHttpResponse<FansRes>(mView.getContext()) {
                    @Override
                    public void onSuccess(FansRes fansRes) {
                        if (canInvokingAct) {
                            // Called before refreshView so the error layout is hidden and the
                            // refresh spinner stops on each successful page.
                            mView.onErrorHandlerView(false);
                            mView.refreshView(fansRes.getData());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        if (canInvokingAct) {
                            mView.handlerHttpError(code, errorMessage);
                            // Only code 4000 on page 1 is treated as a network error and shows the
                            // error layout. Every other failure hides it.
                            mView.onErrorHandlerView(InterfaceCode.NODATA_4000==code && pageNum == 1);
                        }
                    }
                });


    }

    @Override
    public void reSetShieldStatus(String uid, String status, int posotion) {
        SetShieldStatusListReq req = new SetShieldStatusListReq();
        CommonSetStatusBean commonSetStatusBean=new CommonSetStatusBean();
        commonSetStatusBean.setId(uid);
        commonSetStatusBean.setStatus(status);
        // The request is a list, so a single toggle sends a one-entry batch.
        req.add(commonSetStatusBean);
        TbHttpUtils.getHttpApi()
                .postFormData(ApiName.USER_frendBlock,  RequestFormat.format(req),new FXHttpResponse<ResponseFormat>(mView.getContext()) {
                    @Override
                    public void onSuccess(ResponseFormat responseFormat) {
                        if (canInvokingAct) {
                               // The status reported back is the one that was sent, not a value
                               // read from the response.
                               mView.onResetShieldStatus(posotion,status);
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        if (canInvokingAct) {
                            mView.handlerHttpError(code, errorMessage);
                        }
                    }
                });
    }
}
