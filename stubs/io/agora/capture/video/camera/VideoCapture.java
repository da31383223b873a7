// Stands in for Agora video capture (io.agora.capture.video.camera) VideoCapture: plain stand-in.
package io.agora.capture.video.camera;

public abstract class VideoCapture {

    /** Camera events. */
    public interface VideoCaptureStateListener {
        void onFirstCapturedFrame(int width, int height);

        void onCameraCaptureError(int error, String message);

        void onCameraClosed();
    }
}
