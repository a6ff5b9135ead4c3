package com.youku.cloud.player;

/**
 * Stand-in for the Youku cloud player SDK's listener of the player's own buttons (the SDK is served
 * by no registry).
 */
public interface YoukuUIListener {

    void onBackBtnClick();

    void onFullBtnClick();
}
