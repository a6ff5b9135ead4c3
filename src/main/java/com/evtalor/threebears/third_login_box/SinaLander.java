/*
 * Runs ThirdLander's authorization under channel "sina"; the success response leaves unionId null.
 */
package com.evtalor.threebears.third_login_box;

import android.content.Context;

/**
 * 新浪微博登陆
 */
public class SinaLander extends ThirdLander {

    public SinaLander(Context context, ThirdLoginModel model, IThirdLoginListener listener) {
        super(context, model, listener);
    }

    @Override
    protected String source() {
        return "sina";
    }

    @Override
    protected ThirdLoginResponse response(String userId) {
        // Tags the result with the same channel string that was handed to SignInService at
        // construction.
        return new ThirdLoginResponse(source(), userId, null);
    }
}
