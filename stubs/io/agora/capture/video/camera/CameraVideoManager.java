// Stands in for Agora video capture (io.agora.capture.video.camera) CameraVideoManager: plain stand-in.
package io.agora.capture.video.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import io.agora.capture.framework.modules.processors.IPreprocessor;

/**
 * Keeps the capture settings and state; no camera is opened, so no frame is captured. Stopping a
 * running capture reports onCameraClosed on the main looper, as closing the camera does.
 */
public class CameraVideoManager {
    private final Context context;
    private final IPreprocessor preprocessor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VideoCapture.VideoCaptureStateListener listener;
    private boolean capturing;
    private boolean preprocessorReady;
    private int width = 640;
    private int height = 480;
    private int frameRate = 24;
    private int facing = 1;
    private int mirrorMode;
    private TextureView localPreview;

    public CameraVideoManager(Context context, IPreprocessor preprocessor) {
        this.context = context.getApplicationContext();
        this.preprocessor = preprocessor;
    }

    public IPreprocessor getPreprocessor() {
        return preprocessor;
    }

    public void setCameraStateListener(VideoCapture.VideoCaptureStateListener listener) {
        this.listener = listener;
    }

    public void setPictureSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void setLocalPreviewMirror(int mode) {
        this.mirrorMode = mode;
    }

    /**
     * The view is kept but never drawn into, unlike the library, which renders the camera preview
     * there.
     */
    public void setLocalPreview(TextureView textureView) {
        this.localPreview = textureView;
    }

    /**
     * This only marks capture as running and initialises the preprocessor once. No camera opens,
     * so onFirstCapturedFrame is never reported, unlike the library, which opens the camera and
     * reports its first frame.
     */
    public void startCapture() {
        if (capturing) {
            return;
        }
        if (preprocessor != null && !preprocessorReady) {
            preprocessorReady = true;
            preprocessor.initPreprocessor();
        }
        capturing = true;
    }

    public void stopCapture() {
        if (!capturing) {
            return;
        }
        capturing = false;
        final VideoCapture.VideoCaptureStateListener l = listener;
        if (l != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    l.onCameraClosed();
                }
            });
        }
    }

    /** Turns to the other camera: the running capture closes and starts again. */
    public void switchCamera() {
        facing = facing == 0 ? 1 : 0;
        if (capturing) {
            stopCapture();
            startCapture();
        }
    }

    public boolean isCapturing() {
        return capturing;
    }
}
