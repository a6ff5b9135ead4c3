/*
 * Sends the register and password-reset requests as form data and reacts to their callbacks. Each
 * callback touches the view only while canInvokingAct is true, that is, between attachView and
 * detachView. The stored login state is updated on success either way. Register stores the
 * returned user and marks the user logged in; reset clears the stored user data and marks the user
 * logged out.
 */
package com.evtalor.threebears.ui.main.user.registerstep3;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.http_box.api_config.ApiConfig;
import com.evtalor.threebears.model.request_entity.RegisterReq;
import com.evtalor.threebears.model.response_entity.UserRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.evtalor.threebears.utils.SPUtils;
import com.evtalor.threebears.utils.UserDataUtils;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class RegisterStep3Presenter extends BasePresenterImpl<RegisterStep3Contract.View> implements RegisterStep3Contract.Presenter {
    @Override
    public void register(String phone, String messageCode, String password) {

        // mView.getContext() is read when the request starts, so the view must be attached at call
        // time. RegisterReq receives password before messageCode, which differs from this method's
        // parameter order.
        TbHttpUtils.getHttpApi().postFormData(ApiConfig.formatUrl("User", "register"), RequestFormat.format(new RegisterReq(phone, password, messageCode)), new FXHttpResponse<UserRes>(mView.getContext()) {
            @Override
            public void onStart() {
                // onStart and onFinish bracket the request with the progress dialog; the
                // canInvokingAct guard avoids calling a view that detachView has already set to
                // null.
                if (canInvokingAct)
                    mView.showHttpDialog();
            }

            @Override
            public void onSuccess(UserRes resp) {
                // These writes sit outside the canInvokingAct check, so a request that finishes
                // after the activity is destroyed still updates the stored login state.
                UserDataUtils.saveUserData(resp.getData());
                SPUtils.saveBoolean(getContext(), SPUtils.LOGIN_IN, true);
                SPUtils.saveString(getContext(), SPUtils.UC_CODE, "");
                if (canInvokingAct) {
                    mView.showReminder("注册成功");
                    mView.onRegisterSuccess();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                if (canInvokingAct)
                    mView.showReminder(strMsg);
            }

            @Override
            public void onFinish() {
                if (canInvokingAct)
                    mView.cancelHttpDialog();
            }
        });
    }

    @Override
    public void resetPassword(String phone, String messageCode, String password) {

        // Built with setters from the same three values as register, but sent to retrievePassword,
        // and the response body is not read.
        RegisterReq registerReq = new RegisterReq();
        registerReq.setPassword(password);
        registerReq.setVerify_code(messageCode);
        registerReq.setPhone(phone);

        TbHttpUtils.getHttpApi().postFormData(ApiConfig.formatUrl("User", "retrievePassword"), RequestFormat.format(registerReq), new FXHttpResponse<ResponseFormat>(mView.getContext()) {
            @Override
            public void onStart() {
                if (canInvokingAct)
                    mView.showHttpDialog();
            }

            @Override
            public void onSuccess(ResponseFormat resp) {

                SPUtils.saveString(getContext(), SPUtils.UC_CODE, "");
                // Logs the user out locally, so a new login is needed after a reset.
                SPUtils.saveBoolean(getContext(), SPUtils.LOGIN_IN, false);
                UserDataUtils.clearUserData();
                if (canInvokingAct) {
                    mView.showReminder("密码已重置，请重新登陆");
                    mView.onResetPasswordSucess();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                if (canInvokingAct)
                    mView.showReminder(strMsg);
            }

            @Override
            public void onFinish() {
                if (canInvokingAct)
                    mView.cancelHttpDialog();
            }
        });
    }
}
