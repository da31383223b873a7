/*
 * Narrows the app's RTC event handler to the call events a video screen handles. Each method is
 * declared again as abstract with @Override, so an implementing screen must write every one of
 * them, whatever the parent interface itself provides.
 */
package com.melvovia.douxia.ui.video.capture;

import com.melvovia.douxia.app.RtcEventHandler;

/**
 * The RTC engine's events that a video call screen must handle, all of them. The screen registers
 * itself with MsApplication.addRtcHandler, which passes each event on.
 */
public interface VideoCallback extends RtcEventHandler {

    @Override
    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    @Override
    void onLeaveChannel();

    @Override
    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    @Override
    void onUserJoined(int uid, int elapsed);

    @Override
    void onUserOffline(int uid, int reason);

    @Override
    void onUserMuteVideo(int uid, boolean muted);

    @Override
    void onError(int err);
}
