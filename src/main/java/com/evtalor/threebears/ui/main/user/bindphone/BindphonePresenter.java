/*
 * Sends the phone-binding requests for the activity through TbHttpUtils. Requesting a code chains
 * two form posts, verifyPhoneUse and then smsCodeSend, with one progress dialog spanning both.
 * bind posts the number and code to bindPhone and, on success, updates the stored user and the
 * login flag. Each call on mView is guarded by canInvokingAct, while stored data is written
 * regardless of it.
 */
package com.evtalor.threebears.ui.main.user.bindphone;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.http_box.api_config.ApiConfig;
import com.evtalor.threebears.model.entity.UserBean;
import com.evtalor.threebears.model.request_entity.PhoneBindReq;
import com.evtalor.threebears.model.request_entity.SendPhoneCodeReq;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.evtalor.threebears.utils.SPUtils;
import com.evtalor.threebears.utils.UserDataUtils;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class BindphonePresenter extends BasePresenterImpl<BindphoneContract.View>
        implements BindphoneContract.Presenter {


    /**
     * 发送验证码
     *
     * @param phoneNumber：手机号
     */
    @Override
    public void sendCode(final String phoneNumber) {


        String url = ApiConfig.formatUrl("User", "verifyPhoneUse");//api url


        TbHttpUtils.getHttpApi().postFormData(url, RequestFormat.format(new SendPhoneCodeReq(phoneNumber)), new FXHttpResponse<ResponseFormat>(mView.getContext()) {

            @Override
            public void onStart() {
                if (canInvokingAct) {
                    mView.showHttpDialog();
                }
            }

            @Override
            public void onSuccess(ResponseFormat response) {

                // The dialog shown in onStart stays up on success; the follow-up smsCodeSend
                // request's onFinish is what cancels it.
                sendMessageCodeToPhone(phoneNumber);
            }

            @Override
            public void onFailure(int code, String reason) {

                // A failure stops the chain, and no onFinish is overridden here, so this handler
                // has to close the dialog itself.
                if (canInvokingAct) {
                    mView.handlerHttpError(code, reason);
                    mView.onMsgSendFailure();
                    mView.cancelHttpDialog();
                }
            }
        });
    }

    private void sendMessageCodeToPhone(String phoneNumber) {

        // Builds its form from the same request type and number as the verifyPhoneUse check.
        String url = ApiConfig.formatUrl("Base", "smsCodeSend");//api url


        TbHttpUtils.getHttpApi().postFormData(url, RequestFormat.format(new SendPhoneCodeReq(phoneNumber)), new FXHttpResponse<ResponseFormat>(mView.getContext()) {

            @Override
            public void onSuccess(ResponseFormat response) {

                if (canInvokingAct) {
                    mView.showReminder("验证码已发送");
                }
            }

            @Override
            public void onFailure(int code, String reason) {

                if (canInvokingAct) {
                    mView.handlerHttpError(code, reason);
                    // A failure at either step calls onMsgSendFailure, which ends the activity's
                    // resend countdown early.
                    mView.onMsgSendFailure();
                }
            }

            @Override
            public void onFinish() {

                if (canInvokingAct) {
                    mView.cancelHttpDialog();
                }
            }
        });
    }

    /**
     * 绑定手机号
     */
    @Override
    public void bind(final String phoneNumber, String msgCode) {


        String url = ApiConfig.formatUrl("User", "bindPhone");//api url


        TbHttpUtils.getHttpApi().postFormData(url, RequestFormat.format(new PhoneBindReq(phoneNumber, msgCode)), new FXHttpResponse<ResponseFormat>(mView.getContext()) {
            @Override
            public void onStart() {
                if (canInvokingAct) {
                    mView.showHttpDialog();

                }
            }

            @Override
            public void onSuccess(ResponseFormat response) {

                // The cached user is edited and saved before the view is told, and outside the
                // canInvokingAct guard, so the bind is recorded even when the screen can no longer
                // be updated.
                UserBean userBean = UserDataUtils.getUserBean();
                userBean.setPhone(phoneNumber);
                userBean.setBind_phone_status("1");
                UserDataUtils.saveUserData(userBean);

                // Marks the user as logged in; the activity reads this flag in onBindSuccess to
                // decide whether to close the login screen.
                SPUtils.saveBoolean(getContext(), SPUtils.LOGIN_IN, true);

                if (canInvokingAct) {
                    mView.onBindSuccess();
                }
            }

            @Override
            public void onFailure(int code, String reason) {

                if (canInvokingAct) {
                    mView.handlerHttpError(code, reason);
                    // Resets the countdown so a new code can be requested after a rejected bind.
                    mView.onBindFailure();
                }
            }

            @Override
            public void onFinish() {

                if (canInvokingAct) {
                    mView.cancelHttpDialog();
                }
            }
        });
    }
}
