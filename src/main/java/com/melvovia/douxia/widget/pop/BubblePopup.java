/*
 * Shows a popup built from the bubble layout, whose single text view shows whatever text
 * setContent passes in.
 */
package com.melvovia.douxia.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melvovia.douxia.R;

import razerdp.basepopup.BasePopupWindow;

public class BubblePopup extends BasePopupWindow {

    public TextView tvContent;

    public BubblePopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
        // findViewById looks inside the content view set on the line above, so that call must come
        // first.
        tvContent = findViewById(R.id.tv_content);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_bubble);
    }

    public void setContent(CharSequence content){
        tvContent.setText(content);
    }
}
