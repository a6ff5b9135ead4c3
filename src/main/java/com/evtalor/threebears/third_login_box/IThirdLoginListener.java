package com.evtalor.threebears.third_login_box;

/**
 * 第三方登陆结果回调
 */
public interface IThirdLoginListener {

    // 授权成功，带回第三方用户的标识
    void onSuccess(ThirdLoginResponse response);

    // 授权失败
    void onFailure(String message);

    // 用户取消授权
    void onCancel();
}
