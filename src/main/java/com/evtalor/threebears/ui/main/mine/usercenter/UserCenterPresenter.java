/*
 * Sends the profile and follow requests for the user center screen and reports the results to its
 * view. Each method posts form data through TbHttpUtils and handles the reply in an FXHttpResponse
 * callback. It calls mView only while canInvokingAct is true.
 */
package com.evtalor.threebears.ui.main.mine.usercenter;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.entity.CommonSetStatusBean;
import com.evtalor.threebears.model.request_entity.CommonReq;
import com.evtalor.threebears.model.request_entity.FollowSetStatusListReq;
import com.evtalor.threebears.model.response_entity.UserRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class UserCenterPresenter extends BasePresenterImpl<UserCenterContract.View> implements UserCenterContract.Presenter {
    @Override
    public void requestUserZone(String id) {
        CommonReq commonReq=new CommonReq();
        // The user id travels as the request's id field for ApiName.MINE_userZone.
        commonReq.setId(id);
        TbHttpUtils.getHttpApi().postFormData(ApiName.MINE_userZone, RequestFormat.format(commonReq), new FXHttpResponse<UserRes>(mView.getContext()) {
            @Override
            public void onSuccess(UserRes res) {
                if (canInvokingAct) {
                    // Passes the response's UserBean straight to refreshView, which builds the
                    // header and tabs from it.
                    mView.refreshView(res.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (canInvokingAct) {
                    mView.handlerHttpError(code,msg);
                    // On failure the error goes to the view's handler and no bean is delivered, so
                    // the screen stays empty.
                    mView.onErrorHandlerView(false);
                }
            }
        });
    }

    @Override
    public void setFollowStatus(String uid, String status) {
        CommonSetStatusBean commonSetStatusBean=new CommonSetStatusBean();
        commonSetStatusBean.setStatus(status);
        commonSetStatusBean.setId(uid);
        FollowSetStatusListReq followSetStatusListReq=new FollowSetStatusListReq();
        // The request body is a list holding one entry that pairs the target uid with the status.
        followSetStatusListReq.add(commonSetStatusBean);
        TbHttpUtils.getHttpApi().postFormData(ApiName.USER_follow, RequestFormat.format(followSetStatusListReq), new FXHttpResponse<ResponseFormat>(mView.getContext()) {
            @Override
            public void onSuccess(ResponseFormat data) {
                if (canInvokingAct) {
                    mView.showReminder(data.getMessage());
                    // Hands back the requested status rather than a value from the response; the
                    // activity treats it as the new state.
                    mView.onSetFollowStatusSuccess(status);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (canInvokingAct) {
                    // On failure only the error handler runs, so the follow button keeps its
                    // previous look and action.
                    mView.handlerHttpError(code,msg);

                }
            }
        });
    }
}
