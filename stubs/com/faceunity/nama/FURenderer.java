// Stands in for FaceUnity Nama (com.faceunity.nama) FURenderer: plain stand-in.
package com.faceunity.nama;

import android.content.Context;

/**
 * A beauty renderer that renders nothing: queued events run at once (there is no GL thread) and
 * the surface and camera calls only keep their state.
 */
public class FURenderer {
    private final Context context;
    private boolean surfaceCreated;
    private int cameraFacing;
    private int cameraOrientation;

    public FURenderer(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Nama's FURenderer instead holds the event and runs it on its GL thread at the next drawn
     * frame.
     */
    public void queueEvent(Runnable r) {
        r.run();
    }

    public void onSurfaceCreated() {
        surfaceCreated = true;
    }

    public void onSurfaceDestroyed() {
        surfaceCreated = false;
    }

    public void onCameraChanged(int cameraFacing, int cameraOrientation) {
        this.cameraFacing = cameraFacing;
        this.cameraOrientation = cameraOrientation;
    }
}
