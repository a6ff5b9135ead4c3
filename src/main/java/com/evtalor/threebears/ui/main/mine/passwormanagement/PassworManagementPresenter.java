/*
 * Requests an SMS verification code for a phone number. It builds a SendPhoneCodeReq and posts it
 * to the URL that ApiConfig.formatUrl makes from "Base" and "smsCodeSend". Success shows a fixed
 * reminder, and failure shows the server's error message. Both callbacks first check
 * canInvokingAct and reach mView only when it is true.
 */
package com.evtalor.threebears.ui.main.mine.passwormanagement;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.http_box.api_config.ApiConfig;
import com.evtalor.threebears.model.request_entity.SendPhoneCodeReq;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class PassworManagementPresenter extends BasePresenterImpl<PassworManagementContract.View> implements PassworManagementContract.Presenter {
    @Override
    public void sendVerifyCode(String phone) {
        SendPhoneCodeReq sendPhoneCodeReq = new SendPhoneCodeReq(phone);
        TbHttpUtils.getHttpApi()
                .postFormData(ApiConfig.formatUrl( "Base","smsCodeSend"), RequestFormat.format(sendPhoneCodeReq), new FXHttpResponse<ResponseFormat>(mView.getContext()) {
                    @Override
                    public void onSuccess(ResponseFormat responseFormat) {
                        if (canInvokingAct) {
                            mView.showReminder("验证码已发送");

                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        if (canInvokingAct) {
                            mView.showReminder(errorMessage);
                        }
                    }
                });
    }
}
