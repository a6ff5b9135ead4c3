/*
 * Binds a phone number, proven by its SMS code; both are set only in the constructor.
 */
package com.evtalor.threebears.model.request_entity;

public class PhoneBindReq {

    private String phone; // (string): 手机号码
    private String verify_code; // (string): 短信验证码

    public PhoneBindReq(String phone, String verify_code) {
        this.phone = phone;
        this.verify_code = verify_code;
    }
}
