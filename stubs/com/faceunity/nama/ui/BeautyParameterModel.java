// Stands in for FaceUnity Nama (com.faceunity.nama.ui) BeautyParameterModel: plain stand-in.
package com.faceunity.nama.ui;

import com.faceunity.nama.entity.BeautyParams;

/** The beauty settings in use. */
public class BeautyParameterModel {
    static int sFilterPosition;
    static float sFilterLevel = 0.7f;
    static int sMakeUpPosition;
    static float sMakeUpLevel = 0.7f;

    /** A copy of the settings in use. */
    public static BeautyParams getLocalParams() {
        BeautyParams params = new BeautyParams();
        params.setFilter(sFilterPosition, sFilterLevel, sMakeUpPosition, sMakeUpLevel);
        return params;
    }
}
