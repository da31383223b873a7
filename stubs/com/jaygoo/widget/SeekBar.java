// Stands in for jaygoo RangeSeekBar (com.jaygoo.widget) SeekBar, one thumb of a RangeSeekBar: replacement.
package com.jaygoo.widget;

import android.graphics.Typeface;

import java.text.DecimalFormat;

/** One thumb: its place along the track (0..1) and how its value label is drawn. */
public class SeekBar {
    private final RangeSeekBar rangeSeekBar;
    float currPercent;
    Typeface typeface = Typeface.DEFAULT;
    DecimalFormat indicatorTextDecimalFormat;

    SeekBar(RangeSeekBar rangeSeekBar, float percent) {
        this.rangeSeekBar = rangeSeekBar;
        this.currPercent = percent;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        rangeSeekBar.invalidate();
    }

    public void setIndicatorTextDecimalFormat(String formatPattern) {
        indicatorTextDecimalFormat = new DecimalFormat(formatPattern);
        rangeSeekBar.invalidate();
    }

    String format(float value) {
        return indicatorTextDecimalFormat != null ? indicatorTextDecimalFormat.format(value) : String.valueOf(value);
    }
}
