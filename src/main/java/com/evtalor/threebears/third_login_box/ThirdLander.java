package com.evtalor.threebears.third_login_box;

import android.content.Context;
import android.content.Intent;

import signin.SignInService;

/**
 * 第三方登陆基类：向第三方平台请求授权，结果交给 IThirdLoginListener
 */
public abstract class ThirdLander {

    /**
     * 正在进行的登陆，发起登陆的页面把 onActivityResult 转给它；destory 后为 null
     */
    public static ThirdLander currentObj;

    private final IThirdLoginListener listener;
    private final SignInService service;

    /**
     * model 里的 key 是给第三方 SDK 的；这里的授权服务 (stubs 里的 stand-in) 不用它
     */
    protected ThirdLander(Context context, ThirdLoginModel model, IThirdLoginListener listener) {
        this.listener = listener;
        this.service = new SignInService(context, source());
    }

    /**
     * 渠道名，作为 source 传给服务器
     */
    protected abstract String source();

    /**
     * 第三方用户ID 转为登陆结果
     */
    protected abstract ThirdLoginResponse response(String userId);

    public void login() {
        currentObj = this;
        service.authorize(userId -> listener.onSuccess(response(userId)));
    }

    /**
     * 授权页面的结果；授权服务直接回调 login 的监听，这里没有结果要处理
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void destory() {
        service.cancel();
        if (currentObj == this) {
            currentObj = null;
        }
    }
}
