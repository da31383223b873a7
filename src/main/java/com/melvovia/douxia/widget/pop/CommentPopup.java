/*
 * Builds a popup from the comment layout whose top text view passes taps to the listener given to
 * the constructor. The popup sits at the left, vertically centred, over a blurred backdrop, and
 * closes on an outside tap. It slides up into place when shown and back down when dismissed.
 * setContent returns the popup so calls can be chained.
 */
package com.melvovia.douxia.widget.pop;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.melvovia.douxia.R;

import razerdp.basepopup.BasePopupWindow;

public class CommentPopup extends BasePopupWindow {

    private Handler mHandler = new Handler();

    private TextView mTopTv;

    public CommentPopup(Context context, View.OnClickListener listener) {
        super(context);
        setContentView(onCreateContentView());
        mTopTv = findViewById(R.id.tv_top);
        mTopTv.setOnClickListener(listener);
        setBackground(0);//设置背景
        setOutSideDismiss(true);//设置点击外部是否消失
        setPopupGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);//设置布局靠左垂直居中
        setBlurBackgroundEnable(true);//设置背景模糊
    }

    public CommentPopup setContent(String content) {
        mTopTv.setText(content);
        return this;
    }

    //ANIMATE
    @Override protected Animation onCreateShowAnimation() {
        // Y goes from 1 to 0 of the popup's own height, so it starts one full height below its
        // place and rises into position over 100 ms, slowing as it arrives.
        TranslateAnimation showAnimation =
            new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        showAnimation.setInterpolator(new DecelerateInterpolator());
        showAnimation.setDuration(100);
        return showAnimation;
    }

    @Override protected Animation onCreateDismissAnimation() {
        // Mirrors the show animation: Y goes from 0 to 1 of its own height, sliding the popup down
        // out of place.
        TranslateAnimation dismissAnimation =
            new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        dismissAnimation.setInterpolator(new DecelerateInterpolator());
        dismissAnimation.setDuration(100);
        return dismissAnimation;
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_comment);
    }

}
