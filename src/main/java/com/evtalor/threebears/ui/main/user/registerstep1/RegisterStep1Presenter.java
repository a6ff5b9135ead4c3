/*
 * Runs the server side of the phone-number step as two chained form posts. requestVerifyCode posts
 * the number to User/verifyPhoneUse and, depending on the flow type, either stops with a reminder
 * or calls sendMessageCodeToPhone. That method posts to Base/smsCodeSend and tells the view to go
 * to the next page. One loading dialog spans both requests: the first shows it, and it is closed
 * either on the paths that stop early or by the second request's onFinish.
 */
package com.evtalor.threebears.ui.main.user.registerstep1;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.http_box.api_config.ApiConfig;
import com.evtalor.threebears.model.request_entity.SendPhoneCodeReq;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class RegisterStep1Presenter extends BasePresenterImpl<RegisterStep1Contract.View> implements RegisterStep1Contract.Presenter {

    /**
     * 请求验证码
     *
     * @param phoneNumber 手机号
     */
    @Override
    public void requestVerifyCode(final int type, final String phoneNumber) {
        // Both requests carry the same SendPhoneCodeReq body built from the number.
        TbHttpUtils.getHttpApi()
                .postFormData(ApiConfig.formatUrl(
                        "User"
                        , "verifyPhoneUse")
                        , RequestFormat.format(new SendPhoneCodeReq(phoneNumber))
                        , new FXHttpResponse<ResponseFormat>(mView.getContext()) {
                            @Override
                            public void onStart() {
                                // Every view call in these callbacks is made only while
                                // canInvokingAct is true.
                                if (canInvokingAct)
                                    mView.showHttpDialog();
                            }

                            @Override
                            public void onSuccess(ResponseFormat responsePack) {
                                // The outcome is read in opposite ways per flow: for reset, a
                                // success ends the flow with the not-registered reminder, while
                                // for registration a success goes on to send the code. Any other
                                // type does nothing here, and the dialog stays shown.
                                if (type == RegisterStep1Activity.TYPE_RESET_PASSWORD) {
                                    if (canInvokingAct) {
                                        mView.showReminder("手机号未注册");
                                        mView.cancelHttpDialog();
                                    }
                                } else if (type == RegisterStep1Activity.TYPE_REGISTER) {
                                    sendMessageCodeToPhone(phoneNumber);
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                // For reset, any failure of the check, whatever its code,
                                // continues to the SMS send; for every other type the server
                                // message is shown and the dialog closed.
                                if (type == RegisterStep1Activity.TYPE_RESET_PASSWORD) {
                                    sendMessageCodeToPhone(phoneNumber);
                                } else {
                                    if (canInvokingAct) {
                                        mView.showReminder(msg);
                                        mView.cancelHttpDialog();
                                    }
                                }
                            }

                        });

    }


    /**
     * 发送验证码到手机
     *
     * @param phoneNumber 手机号
     */
    private void sendMessageCodeToPhone(final String phoneNumber) {
        // Has no onStart, so it reuses the dialog shown by requestVerifyCode; its onFinish closes
        // that dialog.
        TbHttpUtils.getHttpApi()
                .postFormData(ApiConfig.formatUrl(
                        "Base"
                        , "smsCodeSend")
                        , RequestFormat.format(new SendPhoneCodeReq(phoneNumber))
                        , new FXHttpResponse<ResponseFormat>(mView.getContext()) {


                            @Override
                            public void onSuccess(ResponseFormat responsePack) {
                                // Only a successful send moves the view on; on failure the user
                                // stays on this screen with the server's message.
                                if (canInvokingAct)
                                    mView.goNextPage(phoneNumber);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                if (canInvokingAct)
                                    mView.showReminder(msg);
                            }

                            @Override
                            public void onFinish() {
                                if (canInvokingAct)
                                    mView.cancelHttpDialog();
                            }
                        });
    }

}
