/*
 * Resends the SMS code for the number shown on the code screen by posting to Base/smsCodeSend. It
 * reports the outcome to the view, which restarts or resets its countdown. The loading dialog
 * shown in onStart is closed in onFinish.
 */
package com.evtalor.threebears.ui.main.user.registerstep2;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.http_box.api_config.ApiConfig;
import com.evtalor.threebears.model.request_entity.SendPhoneCodeReq;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class RegisterStep2Presenter extends BasePresenterImpl<RegisterStep2Contract.View> implements RegisterStep2Contract.Presenter{

    @Override
    public void commitMessageCode(String verifyCode) {

    }


    /**
     * 重新发送验证码
     *
     * @param phoneNumber 手机号码
     */
    @Override
    public void sendMessageCodeToPhone(final String phoneNumber) {
        // Uses the same endpoint and SendPhoneCodeReq body as step 1's send, so a resend is the
        // same request as the first send.
        TbHttpUtils.getHttpApi()
                .postFormData(ApiConfig.formatUrl(
                        "Base"
                        , "smsCodeSend")
                        , RequestFormat.format(new SendPhoneCodeReq(phoneNumber))
                        , new FXHttpResponse<ResponseFormat>(mView.getContext()) {

                            @Override
                            public void onStart() {
                                if (canInvokingAct)
                                    mView.showHttpDialog();
                            }

                            @Override
                            public void onSuccess(ResponseFormat responsePack) {
                                if (canInvokingAct)
                                    mView.onMessageSend();
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                // Errors go through the view's general handlerHttpError first;
                                // onMessageSendFailure then re-enables the resend link.
                                if (canInvokingAct) {
                                    mView.handlerHttpError(code, msg);
                                    mView.onMessageSendFailure();
                                }
                            }

                            @Override
                            public void onFinish() {
                                if (canInvokingAct)
                                    mView.cancelHttpDialog();
                            }
                        });
    }
}
