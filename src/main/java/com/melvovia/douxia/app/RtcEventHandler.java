/*
 * Every method has an empty default, so a handler overrides only the events it needs.
 * onLeaveChannel arrives without the engine's statistics.
 */
package com.melvovia.douxia.app;

/**
 * Receives the RTC engine's events that MsApplication forwards to every handler added with
 * MsApplication.addRtcHandler. All calls arrive on the main thread.
 */
public interface RtcEventHandler {

    default void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    default void onLeaveChannel() {
    }

    default void onUserJoined(int uid, int elapsed) {
    }

    default void onUserOffline(int uid, int reason) {
    }

    default void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    default void onUserMuteVideo(int uid, boolean muted) {
    }

    default void onError(int err) {
    }
}
