// Stands in for FaceUnity Nama (com.faceunity.nama.entity) BeautyParams: plain stand-in.
package com.faceunity.nama.entity;

/** Saved beauty settings: the filter and make-up chosen and their levels. */
public class BeautyParams {
    public int filterPosition;
    public float filterLevel;
    public int makeUpPosition;
    public float makeUpLevel;

    public void setFilter(int filterPosition, float filterLevel, int makeUpPosition, float makeUpLevel) {
        this.filterPosition = filterPosition;
        this.filterLevel = filterLevel;
        this.makeUpPosition = makeUpPosition;
        this.makeUpLevel = makeUpLevel;
    }
}
