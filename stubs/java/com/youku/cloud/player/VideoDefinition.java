package com.youku.cloud.player;

/**
 * Stand-in for the Youku cloud player SDK's video definitions (the SDK is served by no registry),
 * from standard to the highest.
 */
public enum VideoDefinition {
    VIDEO_STANDARD,
    VIDEO_HD,
    VIDEO_HD2,
    VIDEO_HD3
}
