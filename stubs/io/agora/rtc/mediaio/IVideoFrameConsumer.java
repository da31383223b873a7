// Stands in for Agora RTC SDK (io.agora.rtc.mediaio) IVideoFrameConsumer: plain stand-in.
package io.agora.rtc.mediaio;

/** Takes the frames of a custom video source. */
public interface IVideoFrameConsumer {
    void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp);

    void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timestamp, float[] matrix);
}
