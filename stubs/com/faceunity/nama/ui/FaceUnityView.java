// Stands in for FaceUnity Nama (com.faceunity.nama.ui) FaceUnityView: plain stand-in.
package com.faceunity.nama.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.faceunity.nama.FURenderer;

/** The beauty controls: a plain view holding a {@link BeautyControlView} and the renderer. */
public class FaceUnityView extends FrameLayout {
    public BeautyControlView beautyControlView;
    private FURenderer renderer;

    public FaceUnityView(Context context) {
        this(context, null);
    }

    public FaceUnityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        beautyControlView = new BeautyControlView(context);
        addView(beautyControlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setModuleManager(FURenderer renderer) {
        this.renderer = renderer;
    }

    public int getSelMakeUpPos() {
        return beautyControlView.mCurrentMakeUpPos;
    }

    public float getMakeLevel() {
        return beautyControlView.mCurrentMakeUpLevel;
    }

    public void setMakeUpParams(int makeUpPos, float makeUpLevel) {
        beautyControlView.mCurrentMakeUpPos = makeUpPos;
        beautyControlView.mCurrentMakeUpLevel = makeUpLevel;
        BeautyParameterModel.sMakeUpPosition = makeUpPos;
        BeautyParameterModel.sMakeUpLevel = makeUpLevel;
    }
}
