/*
 * Wraps one FaceUnity renderer for the capture pipeline, built with the given context.
 * initPreprocessor queues the renderer's onSurfaceCreated through the renderer's queueEvent
 * instead of calling it directly. The flag set by enablePreProcess is kept for callers that read
 * isEnabled, and the call screen reaches the renderer through getRenderer.
 */
package com.melvovia.douxia.ui.video.capture;

import android.content.Context;

import com.faceunity.nama.FURenderer;

import io.agora.capture.framework.modules.processors.IPreprocessor;

/**
 * The camera manager's preprocessor: runs each captured frame through the FaceUnity beauty
 * renderer before it is published. The call screen reaches the renderer through getRenderer.
 */
public class BeautyPreprocessor implements IPreprocessor {

    private final FURenderer renderer;
    /**
     * Starts true, so processing counts as on until enablePreProcess(false) is called.
     */
    private boolean enabled = true;

    public BeautyPreprocessor(Context context) {
        renderer = new FURenderer(context);
    }

    @Override
    public void initPreprocessor() {
        renderer.queueEvent(new Runnable() {
            @Override
            public void run() {
                renderer.onSurfaceCreated();
            }
        });
    }

    @Override
    public void enablePreProcess(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public FURenderer getRenderer() {
        return renderer;
    }
}
