/*
 * Channel "qq" for ThirdLander's authorization flow; its success responses carry no unionId.
 */
package com.evtalor.threebears.third_login_box;

import android.content.Context;

/**
 * QQ 登陆
 */
public class QQLander extends ThirdLander {

    public QQLander(Context context, ThirdLoginModel model, IThirdLoginListener listener) {
        super(context, model, listener);
    }

    @Override
    protected String source() {
        // Read inside ThirdLander's constructor, before this subclass's fields are set, so it
        // returns a constant.
        return "qq";
    }

    @Override
    protected ThirdLoginResponse response(String userId) {
        return new ThirdLoginResponse(source(), userId, null);
    }
}
