/*
 * Sends user feedback to the server together with the device model and OS version, and drives the
 * view's loading dialog and result. The request is posted as form data, and each callback touches
 * the view only while canInvokingAct allows it.
 */
package com.evtalor.threebears.ui.main.mine.helpfeedback;

import android.os.Build;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.request_entity.FeedBackReq;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class HelpFeedBackPresenter extends BasePresenterImpl<HelpFeedBackContract.View> implements HelpFeedBackContract.Presenter {
    @Override
    public void commitFeedBack(String content,String connact) {
        FeedBackReq req = new FeedBackReq();
        req.setContent(content);
        req.setContact(connact);
        // Maker and model are joined with a colon, so maker Foo and model Bar give Foo:Bar.
        req.setDevice_model(Build.MANUFACTURER + ":" + Build.MODEL);
        // The Android release string, such as 9, is sent as the system version.
        req.setSystem_version(Build.VERSION.RELEASE);
        TbHttpUtils.getHttpApi().postFormData(ApiName.USER_feedback, RequestFormat.format(req),
                new FXHttpResponse<ResponseFormat>(mView.getContext()) {
                    @Override
                    public void onStart() {
                        if (canInvokingAct) {
                            mView.showHttpDialog();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (canInvokingAct) {
                            mView.cancelHttpDialog();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseFormat response) {
                        // The server's message is shown first. onCommitSuggestionSuccess then
                        // disables the form and closes the screen shortly after.
                        if (canInvokingAct){
                            mView.showReminder(response.getMessage());
                            mView.onCommitSuggestionSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode,  String msg) {
                        // Errors go to the view's shared handler and leave the form enabled, so
                        // the user can submit again.
                        if (canInvokingAct)
                            mView.handlerHttpError(errorCode, msg);
                    }
                });
    }
}
