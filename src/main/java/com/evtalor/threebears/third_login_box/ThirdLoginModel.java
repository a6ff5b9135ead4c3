/*
 * Holds the login channel type plus the platform key and secret; the type is the only field with a
 * getter, and toString prints all three values.
 */
package com.evtalor.threebears.third_login_box;

/**
 * 第三方登陆参数
 */
public class ThirdLoginModel {

    private int mType; // 0: QQ, 1: 微信, 2: 新浪
    private String mKey; // 第三方平台分配的 app key
    private String mSecret; // 微信的 app secret

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public void setmKey(String mKey) {
        this.mKey = mKey;
    }

    public void setmSecret(String mSecret) {
        this.mSecret = mSecret;
    }

    @Override
    public String toString() {
        return "ThirdLoginModel{" +
                "mType=" + mType +
                ", mKey='" + mKey + '\'' +
                ", mSecret='" + mSecret + '\'' +
                '}';
    }
}
