// Stands in for FaceUnity Nama (com.faceunity.nama.ui) BeautyControlView: plain stand-in.
package com.faceunity.nama.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.faceunity.nama.entity.BeautyParams;

/** The beauty panel: a plain view holding the chosen filter and make-up and their levels. */
public class BeautyControlView extends FrameLayout {
    public int mFilterPositionSelect;
    public int mCurrentMakeUpPos;
    public float mCurrentMakeUpLevel;
    private float mFilterLevel;

    public BeautyControlView(Context context) {
        this(context, null);
    }

    public BeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFilterPositionSelect = BeautyParameterModel.sFilterPosition;
        mFilterLevel = BeautyParameterModel.sFilterLevel;
        mCurrentMakeUpPos = BeautyParameterModel.sMakeUpPosition;
        mCurrentMakeUpLevel = BeautyParameterModel.sMakeUpLevel;
    }

    /** Takes saved settings as the ones in use. */
    public void setLocalParam(BeautyParams params) {
        mFilterPositionSelect = params.filterPosition;
        mFilterLevel = params.filterLevel;
        mCurrentMakeUpPos = params.makeUpPosition;
        mCurrentMakeUpLevel = params.makeUpLevel;
        BeautyParameterModel.sFilterPosition = params.filterPosition;
        BeautyParameterModel.sFilterLevel = params.filterLevel;
        BeautyParameterModel.sMakeUpPosition = params.makeUpPosition;
        BeautyParameterModel.sMakeUpLevel = params.makeUpLevel;
    }

    public float getCurrentFilterLevel() {
        return mFilterLevel;
    }
}
