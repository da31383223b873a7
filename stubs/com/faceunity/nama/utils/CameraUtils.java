// Stands in for FaceUnity Nama (com.faceunity.nama.utils) CameraUtils: plain stand-in.
package com.faceunity.nama.utils;

import android.hardware.Camera;

public class CameraUtils {

    /** The mounting orientation of the camera facing that way, or 0 when there is none. */
    @SuppressWarnings("deprecation")
    public static int getCameraOrientation(int cameraFacing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int count = Camera.getNumberOfCameras();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraFacing) {
                return info.orientation;
            }
        }
        return 0;
    }
}
