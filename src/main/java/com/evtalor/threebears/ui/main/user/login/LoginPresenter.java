/*
 * Runs both login routes for the login screen. Account login posts the name and password to the
 * User/login endpoint. Third-party login builds a ThirdLoginModel with a type code and keys, and
 * sendThirdLogin creates the matching lander; when that lander reports success,
 * ThirdLanderCallBack posts its ids to User/thirdpartyLogin. Both server success paths store the
 * login flag, overwrite UC_CODE with an empty string and save the returned user data before
 * calling onLoginSuccess. Each reminder, dialog or success call on the view is guarded by
 * canInvokingAct.
 */
package com.evtalor.threebears.ui.main.user.login;

import com.evtalor.threebears.common.Keys;
import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiConfig;
import com.evtalor.threebears.model.request_entity.LoginByThirdData;
import com.evtalor.threebears.model.request_entity.LoginReq;
import com.evtalor.threebears.model.response_entity.UserRes;
import com.evtalor.threebears.third_login_box.IThirdLoginListener;
import com.evtalor.threebears.third_login_box.QQLander;
import com.evtalor.threebears.third_login_box.SinaLander;
import com.evtalor.threebears.third_login_box.ThirdLander;
import com.evtalor.threebears.third_login_box.ThirdLoginModel;
import com.evtalor.threebears.third_login_box.ThirdLoginResponse;
import com.evtalor.threebears.third_login_box.WeChatLander;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.evtalor.threebears.utils.FxLog;
import com.evtalor.threebears.utils.SPUtils;
import com.evtalor.threebears.utils.UserDataUtils;
import com.evtalor.threebears.utils.Verifier;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import java.util.Map;

/**
 * 登录页面策略 实现类
 */


public class LoginPresenter extends BasePresenterImpl<LoginContract.View> implements LoginContract.Presenter {
    private static final String TAG = "LoginPresenter";
    /**
     * Current third-party lander. sendThirdLogin replaces it, and cancelThirdLander destroys it
     * when the screen goes away.
     */
    private ThirdLander thirdLander;

    @Override
    public void loginBySina() {
        ThirdLoginModel model = new ThirdLoginModel();
        // Type 2 selects SinaLander in sendThirdLogin. Sina gets only a key, while WeChat also
        // sets a secret.
        model.setmType(2);
        model.setmKey(Keys.LOGIN_SINA_KEY);
        sendThirdLogin(model);

    }

    @Override
    public void loginByWeixin() {
        ThirdLoginModel model = new ThirdLoginModel();
        model.setmKey(Keys.LOGIN_WECHAT_KEY);
        model.setmSecret(Keys.LOGIN_WECHAT_SECRET);
        model.setmType(1);
        FxLog.i(TAG, " 微信登陆 参数：" + model.toString());
        sendThirdLogin(model);
    }

    @Override
    public void loginByQQ() {
        ThirdLoginModel model = new ThirdLoginModel();
        model.setmKey(Keys.LOGIN_QQ_KEY);
        model.setmType(0);
        FxLog.i(TAG, " QQ登陆 参数：" + model.toString());
        sendThirdLogin(model);
    }

    @Override
    public void loginByAccoutPW(String loginName, String loingPW) {

        String url = ApiConfig.formatUrl("User", "login");
        // RequestFormat turns the request object into a form-field map before posting.
        Map<String, Object> formatData = RequestFormat.format(new LoginReq(loginName, loingPW));
        TbHttpUtils.getHttpApi().postFormData(url, formatData,
                new FXHttpResponse<UserRes>(mView.getContext()) {
                    @Override
                    public void onStart() {
                        // onStart shows the progress dialog and onFinish dismisses it, bracketing
                        // the success or failure callback.
                        if (canInvokingAct) {
                            mView.showHttpDialog();
                        }
                    }

                    @Override
                    public void onSuccess(UserRes res) {
                        // Stored before the view is notified, so the saved user is in place by the
                        // time onLoginSuccess posts its events.
                        SPUtils.saveString(getContext(), SPUtils.UC_CODE, "");
                        SPUtils.saveBoolean(getContext(), SPUtils.LOGIN_IN, true);
                        UserDataUtils.saveUserData(res.getData());
                        if (canInvokingAct) {
                            mView.onLoginSuccess(false);
                        }
                    }

                    @Override
                    public void onFailure(int code, String fxerror) {
                        if (canInvokingAct) {
                            mView.showReminder(fxerror);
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

    @Override
    public void cancelThirdLander() {
        // Does nothing if no third-party login was started.
        if (thirdLander != null) {
            thirdLander.destory();
        }
    }


    private void sendThirdLogin(ThirdLoginModel model) {
        // Only one lander exists at a time. An earlier one is destroyed before a new login starts,
        // for example when the user taps QQ and then WeChat.
        if(thirdLander !=null){
            thirdLander.destory();
            thirdLander = null;
        }
        // 0: QQ, 1: 微信, 2: 新浪
        switch (model.getmType()) {
            // Each case gets a fresh ThirdLanderCallBack. The three public login methods pass only
            // types 0, 1 and 2, so one of these cases always assigns the lander before login()
            // runs.
            case 0:
                thirdLander = new QQLander(mView.getContext(), model, new ThirdLanderCallBack());
                break;
            case 1:
                thirdLander = new WeChatLander(mView.getContext(), model, new ThirdLanderCallBack());
                break;
            case 2:
                thirdLander = new SinaLander(mView.getContext(), model, new ThirdLanderCallBack());
                break;
        }
        thirdLander.login();
    }

    private void thirdDataLoginToFx(LoginByThirdData formData) {
        // Unlike account login, this request shows no progress dialog and has no onStart or
        // onFinish step.
        String url = ApiConfig.formatUrl("User", "thirdpartyLogin");
        Map<String, Object> postData = RequestFormat.format(formData);
        TbHttpUtils.getHttpApi().postFormData(url, postData,
                new FXHttpResponse<UserRes>(mView.getContext()) {
                    @Override
                    public void onSuccess(UserRes result) {
                        SPUtils.saveBoolean(getContext(), SPUtils.LOGIN_IN, true);
                        SPUtils.saveString(getContext(), SPUtils.UC_CODE, "");
                        UserDataUtils.saveUserData(result.getData());
                        FxLog.i(TAG, "第三方登陆后 本地保存的 user id= " + result.getData().getUser_id());
                        // phoneNotBound is true only when the server's bind_phone_status is exactly
                        // "0".
                        boolean phoneNotBound = Verifier.A_Equals_B("0",result.getData().getBind_phone_status());
                        if(canInvokingAct){
                            mView.onLoginSuccess(phoneNotBound);
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorInfo) {
                        if(canInvokingAct){
                            mView.showReminder(errorInfo);
                        }
                    }

                });
    }


    /**
     * Bridges a lander's result back into the presenter. On success it converts the provider
     * response to LoginByThirdData and continues with the server login. On failure or cancel it
     * only shows a reminder.
     */
    class ThirdLanderCallBack implements IThirdLoginListener {

        @Override
        public void onSuccess(ThirdLoginResponse response) {
            // The server request carries the response's source, id and union id, in that order.
            LoginByThirdData fxUrlParam = new LoginByThirdData(response.getSource(), response.getId(),
                    response.getUnionId());

            FxLog.i(TAG, "第三方 用户数据获取成功，封装 登陆fx：" + fxUrlParam.toString());
            thirdDataLoginToFx(fxUrlParam);
        }

        @Override
        public void onFailure(String message) {
            FxLog.i(TAG, "onFailure:" + message);
            if (canInvokingAct) {
                mView.showReminder(message);
            }
        }

        @Override
        public void onCancel() {
            FxLog.i(TAG, "onCancel:");
            if (canInvokingAct) {
                // A cancelled third-party login shows a fixed message; a failure shows the one it carries.
                mView.showReminder("第三方登陆中断");
            }
        }
    }
}
