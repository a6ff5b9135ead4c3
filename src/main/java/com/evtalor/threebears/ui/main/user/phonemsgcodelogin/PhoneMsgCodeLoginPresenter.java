/*
 * Issues the two network calls behind SMS login: one asks the server to text a code, the other
 * posts the phone number and code to log in. Each call's callbacks show a progress dialog on start
 * and hide it on finish. On error they report through the view before calling its failure hook,
 * and every callback acts only while canInvokingAct is set. A successful login stores the returned
 * user data and login flags before telling the view.
 */
package com.evtalor.threebears.ui.main.user.phonemsgcodelogin;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.http_box.api_config.ApiConfig;
import com.evtalor.threebears.model.request_entity.PhoneLoginReq;
import com.evtalor.threebears.model.request_entity.SendPhoneCodeReq;
import com.evtalor.threebears.model.response_entity.UserRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.evtalor.threebears.utils.SPUtils;
import com.evtalor.threebears.utils.UserDataUtils;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class PhoneMsgCodeLoginPresenter extends BasePresenterImpl<PhoneMsgCodeLoginContract.View> implements PhoneMsgCodeLoginContract.Presenter {


    @Override
    public void sendCode(String phone) {
        // mView.getContext() is read when the request is built, so a view must be attached at this
        // point.
        TbHttpUtils.getHttpApi()
                .postFormData(ApiConfig.formatUrl("Base", "smsCodeSend"), RequestFormat.format(new SendPhoneCodeReq(phone)), new FXHttpResponse<ResponseFormat>(mView.getContext()) {
                    @Override
                    public void onStart() {
                        if (canInvokingAct)
                        mView.showHttpDialog();
                    }

                    @Override
                    public void onSuccess(ResponseFormat responseFormat) {
                        if (canInvokingAct)
                        mView.showReminder("验证码已发送");
                    }

                    @Override
                    public void onFailure(int errCode, String message) {
                        if (canInvokingAct) {
                            // Generic error handling runs first, then onMessageSendFailure unlocks
                            // the send button.
                            mView.handlerHttpError(errCode, message);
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

    @Override
    public void login(String phone, String msgCode) {
        TbHttpUtils.getHttpApi().postFormData(ApiConfig.formatUrl("User", "verifyLogin2"), RequestFormat.format(new PhoneLoginReq(phone, msgCode)), new FXHttpResponse<UserRes>(mView.getContext()) {
            @Override
            public void onStart() {
                if (canInvokingAct)
                mView.showHttpDialog();
            }

            @Override
            public void onSuccess(UserRes userRes) {
                if (canInvokingAct) {
                    // User data, the LOGIN_IN flag and the emptied UC_CODE are saved before
                    // onLoginSuccess, because that callback posts the refresh event and closes the
                    // screen.
                    UserDataUtils.saveUserData(userRes.getData());

                    SPUtils.saveBoolean(getContext(), SPUtils.LOGIN_IN, true);
                    SPUtils.saveString(getContext(),
                            SPUtils.UC_CODE, "");
                    mView.onLoginSuccess();
                }
            }

            @Override
            public void onFailure(int errCode, String message) {
                if (canInvokingAct) {
                    mView.handlerHttpError(errCode, message);
                    // Same order as in sendCode: generic error handling first, then the view's
                    // reset of the countdown.
                    mView.onLoginFailure();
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
