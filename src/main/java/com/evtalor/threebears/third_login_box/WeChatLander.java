/*
 * Channel "wechat" for ThirdLander; unlike the other landers its response also fills unionId.
 */
package com.evtalor.threebears.third_login_box;

import android.content.Context;

/**
 * 微信登陆，带回 unionid
 */
public class WeChatLander extends ThirdLander {

    public WeChatLander(Context context, ThirdLoginModel model, IThirdLoginListener listener) {
        super(context, model, listener);
    }

    @Override
    protected String source() {
        return "wechat";
    }

    @Override
    protected ThirdLoginResponse response(String userId) {
        // The authorization callback yields one identifier, so that value is passed as both id and
        // unionId.
        return new ThirdLoginResponse(source(), userId, userId);
    }
}
