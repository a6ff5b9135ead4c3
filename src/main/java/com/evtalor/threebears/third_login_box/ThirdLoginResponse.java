/*
 * Result of a third-party authorization, set only in the constructor and exposed through getters;
 * the landers build it from source() and the user id the authorization callback returns.
 */
package com.evtalor.threebears.third_login_box;

/**
 * 第三方授权结果：渠道，渠道用户唯一ID，微信的 unionid (其他渠道为 null)
 */
public class ThirdLoginResponse {

    private String source;
    private String id;
    private String unionId;

    public ThirdLoginResponse(String source, String id, String unionId) {
        this.source = source;
        this.id = id;
        this.unionId = unionId;
    }

    public String getSource() {
        return source;
    }

    public String getId() {
        return id;
    }

    public String getUnionId() {
        return unionId;
    }
}
