/*
 * Login credentials, set once in the constructor; there are no setters or getters.
 */
package com.evtalor.threebears.model.request_entity;

public class LoginReq {

    private String username; // (string): 用户名或手机号码
    private String password; // (string): 密码

    public LoginReq(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
