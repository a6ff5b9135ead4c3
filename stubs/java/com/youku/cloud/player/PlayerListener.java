package com.youku.cloud.player;

import com.youku.cloud.module.PlayerErrorInfo;

/**
 * Stand-in for the Youku cloud player SDK's playback listener (the SDK is served by no registry):
 * the player calls these as playback goes on; each does nothing unless overridden.
 */
public abstract class PlayerListener {

    public void onComplete() {
    }

    public void onError(int code, PlayerErrorInfo info) {
    }

    public void OnCurrentPositionChanged(int currentPosition) {
    }

    public void onVideoNeedPassword(int code) {
    }

    public void onVideoSizeChanged(int width, int height) {
    }
}
