/*
 * Bridges the capture side and the RTC engine. The engine drives the lifecycle callbacks, which
 * store its frame consumer and flip the started flag. The capture side pushes frames through
 * consumeTextureFrame, which passes them on only while both are in place, and getBufferType tells
 * the engine the frames come as textures.
 */
package com.melvovia.douxia.ui.video.capture;

import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.mediaio.MediaIO;

/**
 * The custom video source handed to the RTC engine: the camera manager's processed texture frames
 * go to the engine's consumer while the engine publishes (between onStart and onStop).
 */
public class VideoSource implements IVideoSource {

    private IVideoFrameConsumer consumer;
    private boolean started;

    @Override
    public boolean onInitialize(IVideoFrameConsumer consumer) {
        this.consumer = consumer;
        return true;
    }

    @Override
    public boolean onStart() {
        started = true;
        return true;
    }

    @Override
    public void onStop() {
        started = false;
    }

    @Override
    public void onDispose() {
        started = false;
        consumer = null;
    }

    @Override
    public int getBufferType() {
        return MediaIO.BufferType.TEXTURE.intValue();
    }

    /**
     * Passes one texture frame to the engine; frames before onStart or after onStop are dropped.
     */
    public void consumeTextureFrame(int textureId, int format, int width, int height, int rotation,
                                    long timestamp, float[] matrix) {
        // The consumer is read once, so the null check and the call use the same reference even if
        // onDispose clears the field in between.
        IVideoFrameConsumer target = consumer;
        if (started && target != null) {
            target.consumeTextureFrame(textureId, format, width, height, rotation, timestamp, matrix);
        }
    }

    public boolean isStarted() {
        return started;
    }
}
