/*
 * Asks for an SMS code to be sent to a phone.
 */
package com.evtalor.threebears.model.request_entity;

public class SendPhoneCodeReq {

    private String phone; // (string): 手机号码

    public SendPhoneCodeReq(String phone) {
        this.phone = phone;
    }
}
