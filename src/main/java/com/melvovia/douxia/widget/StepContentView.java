/*
 * Builds one step item in code: a horizontal row of a line, a 20dp circular number badge and
 * another line, then a caption below. The selected flag, the checked flag and the index text live
 * in fields. Every setter that changes them calls refresh(), which recomputes the circle colour,
 * badge text, line colours and caption colour in one place so they always agree.
 */
package com.melvovia.douxia.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One step of a progress row: a circle (the step's number, or a check mark once done) between a
 * left and a right connecting line, with the step's text below. Steps added in code share the
 * row's width.
 */
public class StepContentView extends LinearLayout {
    private static final int COLOR_ON = Color.rgb(0xFF, 0x4F, 0x7B);
    private static final int COLOR_OFF = Color.rgb(0xCC, 0xCC, 0xCC);

    private View leftLine;
    private View rightLine;
    private TextView indexView;
    private TextView bottomView;
    private GradientDrawable circle;
    /**
     * The number is kept apart from the badge text so that clearing the checked flag brings it
     * back.
     */
    private String indexNum = "";
    private boolean selected;
    private boolean checked;

    public StepContentView(Context context) {
        super(context);
        init();
    }

    public StepContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StepContentView(Context context, String bottomContent) {
        super(context);
        init();
        // Zero width with weight 1 makes steps added to a horizontal LinearLayout split its width
        // equally.
        setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setBottomContent(bottomContent);
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        Context context = getContext();
        int size = dp(20);
        LinearLayout top = new LinearLayout(context);
        top.setOrientation(HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        leftLine = new View(context);
        rightLine = new View(context);
        indexView = new TextView(context);
        indexView.setGravity(Gravity.CENTER);
        indexView.setTextColor(Color.WHITE);
        indexView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        indexView.setBackground(circle);
        // Both lines take weight 1 around the fixed-size circle, so the circle stays centred and
        // the lines stretch to the step's edges, where they meet the neighbouring steps' lines.
        top.addView(leftLine, new LayoutParams(0, dp(1), 1));
        top.addView(indexView, new LayoutParams(size, size));
        top.addView(rightLine, new LayoutParams(0, dp(1), 1));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bottomView = new TextView(context);
        bottomView.setGravity(Gravity.CENTER);
        bottomView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(6);
        addView(bottomView, lp);
        // Applies the unreached colours before any setter runs.
        refresh();
    }

    public void setBottomContent(String content) {
        bottomView.setText(content);
    }

    public void setIndexNum(String num) {
        indexNum = num == null ? "" : num;
        refresh();
    }

    /**
     * Marks the step done: the circle shows a check mark and takes the active colour.
     */
    public void showCheckedImg(boolean show) {
        checked = show;
        refresh();
    }

    public void hideLeftLine(boolean hide) {
        // INVISIBLE rather than GONE keeps the line's space, so a step with a hidden line keeps
        // its circle aligned with the other steps.
        leftLine.setVisibility(hide ? INVISIBLE : VISIBLE);
    }

    public void hideRightLine(boolean hide) {
        rightLine.setVisibility(hide ? INVISIBLE : VISIBLE);
    }

    /**
     * Marks the step as reached (active colour) or not.
     */
    public void setSelect(boolean select) {
        selected = select;
        refresh();
    }

    private void refresh() {
        // A checked step is drawn active even when it is not selected.
        boolean on = selected || checked;
        int color = on ? COLOR_ON : COLOR_OFF;
        circle.setColor(color);
        // The check mark replaces the number only while checked.
        indexView.setText(checked ? "✓" : indexNum);
        leftLine.setBackgroundColor(color);
        rightLine.setBackgroundColor(color);
        bottomView.setTextColor(on ? Color.BLACK : Color.GRAY);
    }

    private int dp(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 20dp at density 2.625 is 52.5,
        // which gives 53.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
