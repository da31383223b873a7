// Stands in for Agora RTC SDK (io.agora.rtc.mediaio) IVideoSource: plain stand-in.
package io.agora.rtc.mediaio;

/** A custom video source that the engine starts while it publishes. */
public interface IVideoSource {
    boolean onInitialize(IVideoFrameConsumer consumer);

    boolean onStart();

    void onStop();

    void onDispose();

    int getBufferType();
}
