package com.evtalor.threebears.model.request_entity;

/**
 * Registration, and the reset of a forgotten password: the phone, the new password and the SMS
 * code.
 */
public class RegisterReq {

    private String phone; // (string): 手机号码
    private String password; // (string): 密码
    private String verify_code; // (string): 短信验证码

    public RegisterReq() {
    }

    public RegisterReq(String phone, String password, String verify_code) {
        this.phone = phone;
        this.password = password;
        this.verify_code = verify_code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }
}
