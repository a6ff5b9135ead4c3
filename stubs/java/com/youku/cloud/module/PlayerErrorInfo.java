package com.youku.cloud.module;

/**
 * Stand-in for the Youku cloud player SDK's error description (the SDK is served by no registry):
 * the text of an error the player reports through PlayerListener.onError.
 */
public class PlayerErrorInfo {

    private final String desc;

    public PlayerErrorInfo(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
