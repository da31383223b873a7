/*
 * A text field with a clear button, inflated from a layout into this RelativeLayout. Padding, text
 * size and colour, hint, line limit and the clear icon are read from XML attributes. A watcher
 * shows the clear button only while the field holds text, and tapping the button empties the
 * field. A few passthrough methods expose the inner EditText, so callers work with this wrapper
 * much as they would with the field itself.
 */
package com.melvovia.douxia.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvovia.douxia.R;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.widget.listener.EdtTextWatcher;

public class EditTextWithDel2 extends RelativeLayout {

    /**
     * Both views come from the inflated layout, so they are only valid after init has run in a
     * constructor.
     */
    private EditText mEditText;
    private ImageView mClearImageView;

    public EditTextWithDel2(Context context) {
        super(context);
        init(context, null);
    }

    public EditTextWithDel2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public EditTextWithDel2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.edt_auto_clear, this);
        mEditText = findViewById(R.id.edt_input);
        mClearImageView = findViewById(R.id.iv_clear);


        // The numeric arguments below are positional indexes into the EditTextWithDel2 styleable
        // array, so they follow that array's attribute order and not any name. The padding read
        // from them is applied to this container, not to the inner EditText.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextWithDel2);
        float paddingLeft = typedArray.getDimension(2, 0);
        float paddingRight = typedArray.getDimension(3, 0);
        float paddingTop = typedArray.getDimension(4, 0);
        float paddingBottom = typedArray.getDimension(1, 0);

        // With no attribute set, the text size falls back to 13sp already converted to pixels, and
        // it is applied with COMPLEX_UNIT_PX so it is not scaled a second time. The line limit
        // defaults to 100, the colour to black, and the hint to null.
        float textSize = typedArray.getDimension(8, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                getResources().getDisplayMetrics()));
        int textColor = typedArray.getColor(5, Color.BLACK);
        int maxLine = typedArray.getInt(7, 100);
        String hint = typedArray.getString(6);

        Drawable drawable = typedArray.getDrawable(0);

        // Without a drawable attribute, the icon from the layout is kept.
        if (drawable != null) {
            mClearImageView.setImageDrawable(drawable);
        }
        setPadding((int) paddingLeft, (int) paddingTop, (int) paddingRight, (int) paddingBottom);
        LogUtils2.d("    EditTextWithDel2_textSize          " + textSize);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mEditText.setTextColor(ColorStateList.valueOf(textColor));
        mEditText.setHint(hint);
        mEditText.setMaxLines(maxLine);

        // Recycled only after every attribute has been read, since the array must not be used
        // after this call.
        typedArray.recycle();

        mClearImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text fires the watcher below, which hides the button again.
                mEditText.setText("");
            }
        });
        mEditText.addTextChangedListener(new EdtTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String phone = editable.toString();
                // Visibility changes only on a text change. Until the first edit, the button shows
                // whatever state the layout gives it.
                if (phone.length() > 0) {
                    mClearImageView.setVisibility(VISIBLE);
                } else {
                    mClearImageView.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * These delegate to the inner EditText, so listeners and selection indexes refer to its
     * content.
     */
    public void setText(String text){
        mEditText.setText(text);
    }

    public void setHint(String hint){
        mEditText.setHint(hint);
    }

    public Editable getText() {
        return mEditText.getText();
    }

    public void setSelection(int i) {
        mEditText.setSelection(i);
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        mEditText.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);


        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // When the parent fixes this view's height, the inner field is switched to fill it. Its
        // layout params are changed before super.onMeasure, so the new height already counts in
        // this pass; in any other mode the field keeps its layout height.
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            ViewGroup.LayoutParams params = mEditText.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mEditText.setLayoutParams(params);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
