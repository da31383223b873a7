// Stands in for Agora RTC SDK (io.agora.rtc) RtcEngine: plain stand-in.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.TextureView;

import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * No media flows. Joining a channel reports onJoinChannelSuccess, leaving it onLeaveChannel, to
 * the handlers on the main looper; a custom video source is started while in the channel; other
 * calls are accepted and return 0. No remote user ever joins.
 */
public class RtcEngine {
    private static RtcEngine instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<IRtcEngineEventHandler> handlers = new ArrayList<>();
    private IVideoSource videoSource;
    private boolean inChannel;
    private long joinTime;

    private RtcEngine(IRtcEngineEventHandler handler) {
        if (handler != null) {
            handlers.add(handler);
        }
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null) {
            throw new IllegalArgumentException("context and appId are required");
        }
        if (instance == null) {
            instance = new RtcEngine(handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            if (instance.videoSource != null) {
                instance.videoSource.onDispose();
            }
            instance = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    public synchronized void addHandler(IRtcEngineEventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public synchronized void removeHandler(IRtcEngineEventHandler handler) {
        handlers.remove(handler);
    }

    private synchronized List<IRtcEngineEventHandler> handlers() {
        return new ArrayList<>(handlers);
    }

    public int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        if (inChannel) {
            return -17;
        }
        inChannel = true;
        joinTime = SystemClock.elapsedRealtime();
        final int uid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        if (videoSource != null) {
            videoSource.onStart();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IRtcEngineEventHandler handler : handlers()) {
                    handler.onJoinChannelSuccess(channelName, uid, 0);
                }
            }
        });
        return 0;
    }

    public int leaveChannel() {
        if (!inChannel) {
            return 0;
        }
        inChannel = false;
        if (videoSource != null) {
            videoSource.onStop();
        }
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinTime) / 1000);
        // users is always 1 here and the byte counts stay 0, where the SDK reports the real
        // figures for the call.
        stats.users = 1;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IRtcEngineEventHandler handler : handlers()) {
                    handler.onLeaveChannel(stats);
                }
            }
        });
        return 0;
    }

    /** The source is initialised now and started while the engine is in a channel. */
    public boolean setVideoSource(IVideoSource source) {
        if (videoSource != null && videoSource != source) {
            videoSource.onDispose();
        }
        videoSource = source;
        if (source != null) {
            // Both consume methods drop every frame, so nothing the source pushes is encoded or
            // sent, unlike the SDK, which publishes these frames to the channel.
            source.onInitialize(new IVideoFrameConsumer() {
                @Override
                public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp) {
                }

                @Override
                public void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timestamp, float[] matrix) {
                }
            });
            if (inChannel) {
                source.onStart();
            }
        }
        return true;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int enableAudio() {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    /**
     * This returns 0 without drawing anything into local.view, unlike the SDK, which renders the
     * user's video there. setupRemoteVideo below does the same.
     */
    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }
}
