/*
 * Sends the task center's two form-data POST requests through TbHttpUtils and reports their
 * results to the view. request loads the screen data and hands it to refreshView; on failure it
 * reports the error and ends the loading state. signIn posts the sign-in and, on success, updates
 * the button and shows a reminder.
 */
package com.evtalor.threebears.ui.main.mine.taskcenter;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.response_entity.TaskCenterRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class TaskCenterPresenter extends BasePresenterImpl<TaskCenterContract.View>
                        implements TaskCenterContract.Presenter {

    @Override
    public void request() {
        // Both calls send RequestFormat.format("") as the body, and each FXHttpResponse receives
        // the view's context.
        TbHttpUtils.getHttpApi().postFormData(ApiName.USER_taskCenter, RequestFormat
                .format(""), new FXHttpResponse<TaskCenterRes>(mView.getContext()) {
            @Override
            public void onSuccess(TaskCenterRes taskCenterRes) {
                // Callbacks reach the view only while canInvokingAct is set; a response that
                // arrives otherwise is dropped.
                if (canInvokingAct)
                mView.refreshView(taskCenterRes.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                if (canInvokingAct) {
                    mView.handlerHttpError(code, msg);
                    // Passing false for isEmptyData marks this as a request error rather than
                    // empty data.
                    mView.onErrorHandlerView(false);
                }
            }
        });
    }

    @Override
    public void signIn() {
        TbHttpUtils.getHttpApi().postFormData(ApiName.USER_SIGN_IN, RequestFormat.format
                        (""),
                new FXHttpResponse<ResponseFormat>(mView.getContext()) {
            @Override
            public void onSuccess(ResponseFormat responseFormat) {
                if (canInvokingAct) {
                    mView.onSignInSuccess();
                    mView.showReminder("签到成功");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed sign-in only reports the error, and the button stays enabled for
                // another try.
                if (canInvokingAct) {

                    mView.handlerHttpError(code, msg);
                }
            }
        });
    }
}
