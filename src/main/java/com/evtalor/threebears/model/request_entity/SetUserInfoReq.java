package com.evtalor.threebears.model.request_entity;

/**
 * One profile edit: either the new nickname, or a field key with its new value.
 */
public class SetUserInfoReq {

    private String nickname; // (string): 新昵称
    private String type; // (string): 修改的资料, "1" 生日 "2" 性别 "3" 地址 "4" QQ "5" 喜欢的游戏
    private String value; // (string): 新值

    public SetUserInfoReq(String nickname) {
        this.nickname = nickname;
    }

    public SetUserInfoReq(String type, String value) {
        this.type = type;
        this.value = value;
    }
}
