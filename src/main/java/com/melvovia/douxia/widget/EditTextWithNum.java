/*
 * A quantity stepper that lets a buy count move between 1 and 48, built from an inflated layout
 * with minus and plus buttons around a number field. The buttons step the number, and the field
 * starts out non-focusable until it is tapped, which makes it editable and opens the keyboard. A
 * text watcher clamps entered values into range, enables or disables the buttons at the limits and
 * moves the cursor to the end. An optional NumEdtListener is told of each button press, each tap
 * on the field and each numeric change.
 */
package com.melvovia.douxia.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.melvovia.douxia.R;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.ToastUtils;

/**
 * 自定义数量增加 减少 属性 通用输入框
 */

public class EditTextWithNum extends LinearLayout {
    public EditText editText;
    public ImageButton addButton;
    public ImageButton subButton;
    public int mCurrentPosition;
    public int mCurrentNum;
    private static final String TAG = "EditTextWithNum";
    public boolean isDone = false;
    private InputMethodManager mImm;
    private Context mContext;
    private LayoutInflater mInflater;
    private NumEdtListener listener;
    private EditTextWithNum mEdtNum;
    /**
     * Field initializers run before the constructor body, so this listener and the text watcher
     * already exist when init attaches them.
     */
    private View.OnClickListener onClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ibtn_add:
                    LogUtils2.i(TAG, "点击了加");
                    // The field must hold an integer here; an empty field reads as 0.
                    final int addNum = getTextNum();
                    // At 48 the text is left alone and a toast explains the cap. The listener is
                    // still told of the press either way, so it must read the current number
                    // itself instead of assuming a change.
                    if (addNum < 48) {
                        editText.setText(String.valueOf(addNum + 1));
                    } else {
                        ToastUtils.show("购买数量不能超过48");
                    }
                    if (listener != null) {
                        listener.addProductCart();
                    }
                    break;
                case R.id.ibtn_reduce:
                    LogUtils2.i(TAG, "点击了减");
                    final int reduceNum = getTextNum();
                    // The lower bound is 1. At 1 the press only toasts, and it is still reported
                    // to the listener.
                    if (reduceNum > 1) {
                        editText.setText(String.valueOf(reduceNum - 1));
                    } else {
                        ToastUtils.show("购买数量不能小于1");
                    }
                    if (listener != null) {
                        listener.subProductCart();
                    }
                    break;
                case R.id.edt_num:
                    LogUtils2.i(TAG, "点击了num");
                    if (listener != null) {
                        listener.clickEdt(mEdtNum);
                    }
                    // The field is made focusable only on this tap, so it can't be edited until
                    // the user taps it.
                    editText.setFocusable(true);
                    editText.setCursorVisible(true);
                    editText.setFocusableInTouchMode(true);
                    AppUtils.showKeyboard(editText);
                    break;
            }
        }
    };

    public EditTextWithNum(Context context) {
        this(context, null);
    }

    public EditTextWithNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        init();
    }

    /**
     * This toggles only clickability. The enabled flags that the watcher sets at the limits are
     * left unchanged.
     */
    public void setEditEnable(boolean enable) {
        addButton.setClickable(enable);
        subButton.setClickable(enable);
    }

    /**
     * mCurrentNum is only written here. Later edits through the buttons or the keyboard are not
     * mirrored into it.
     */
    public void setTextNum(int num) {
        this.mCurrentNum = num;
        editText.setText("" + mCurrentNum);
    }

    public int getTextNum() {
        String s = String.valueOf(editText.getText());
        // An empty field reads as 0, so pressing plus on it sets 1. Text that is not an integer
        // makes parseInt throw.
        s = s.isEmpty() ? "0" : s;
        return Integer.parseInt(s);
    }

    private void init() {
        mEdtNum = this;
        final View view = mInflater.inflate(R.layout.layout_edit_view_quantity,
                this, true);
        addButton = (ImageButton) view.findViewById(R.id.ibtn_add);
        subButton = (ImageButton) view.findViewById(R.id.ibtn_reduce);
        editText = (EditText) view.findViewById(R.id.edt_num);
        //默认不可编辑
        editText.setFocusable(false);
        // The minus button starts disabled, which matches a starting value of 1. The watcher
        // re-evaluates both buttons on the first change.
        subButton.setEnabled(false);
        addButton.setOnClickListener(onClickListener);
        subButton.setOnClickListener(onClickListener);
        editText.setOnClickListener(onClickListener);
        editText.addTextChangedListener(textWatcher);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String editStr = s.toString();
            // Only text that StringUtils.isNumeric accepts is handled, and anything else is
            // ignored here.
            if (StringUtils.isNumeric(editStr)) {
                // Each setText below re-enters this watcher with the clamped value, while the
                // checks that follow still use the original editStr. For example, typing 60 first
                // runs a nested pass for "48", then this pass enables minus, disables plus and
                // calls numChanged again, so the listener can be notified twice.
                if (TextUtils.isEmpty(editStr) || Integer.parseInt(editStr) < 1) {
                    editText.setText("1");
                }
                if (Integer.parseInt(editStr) > 48) {
                    editText.setText("48");
                    ToastUtils.show("一次最多只能下48单哦~");
                }
                if (Integer.parseInt(editStr) > 1) {
                    subButton.setEnabled(true);
                } else {
                    subButton.setEnabled(false);
                }
                if (Integer.parseInt(editStr) < 48) {
                    addButton.setEnabled(true);
                } else {
                    addButton.setEnabled(false);
                }
                if (listener != null) {
                    listener.numChanged();
                }
                // The cursor is moved to the end because replacing the text moves it back to the
                // start.
                editText.setSelection(editText.getText().toString().length());
            }
        }
    };

    public void setNumEdtListener(NumEdtListener listener) {
        this.listener = listener;
    }

    public interface NumEdtListener {
        void addProductCart();

        void subProductCart();

        void clickEdt(EditTextWithNum edtNum);

        void numChanged();
    }

}
