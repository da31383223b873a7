/*
 * Draws a single rounded rectangle whose bounds onPageScrolled computes from the PositionData list
 * that CommonNavigator provides. It blends the current and next titles' edges by the scroll
 * offset, then invalidates so that onDraw paints the result. The other page callbacks do nothing,
 * so the line moves only when onPageScrolled is called. Setters change mode, sizes, offsets,
 * interpolators and colours without redrawing; their effect shows at the next onPageScrolled.
 */
package com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * A rounded line at the bottom of the navigator under the selected title, sliding with the pager.
 * Its width is the title's (MODE_MATCH_EDGE), the title text's (MODE_WRAP_CONTENT) or lineWidth
 * (MODE_EXACTLY). The start and end interpolators shape how its two ends follow a scroll.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /**
     * Chooses which title edges the line follows: the whole title, its text bounds, or a fixed
     * width centred on the title.
     */
    private int mode = MODE_MATCH_EDGE;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    /**
     * Lifts the line up from the bottom edge.
     */
    private float yOffset;
    private float lineHeight;
    /**
     * Trims both ends inward in the edge and content modes; MODE_EXACTLY ignores it.
     */
    private float xOffset;
    private float lineWidth;
    private float roundRadius;
    /**
     * When null, the paint keeps whatever colour it already has.
     */
    private List<Integer> colors;
    /**
     * The same list object that CommonNavigator refills on each layout; null until it is first
     * provided.
     */
    private List<PositionData> positionDataList;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        float density = context.getResources().getDisplayMetrics().density;
        // Defaults are 3dp high and 10dp wide; the radius starts at 0, which gives square corners.
        lineHeight = 3 * density;
        lineWidth = 10 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Before the first layout there are no positions, so the line stays where it was.
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        if (colors != null && !colors.isEmpty()) {
            // Colour cycles by page: with 3 colours, page 4 uses the colour at index 1.
            paint.setColor(colors.get(Math.abs(position) % colors.size()));
        }
        PositionData current = positionDataList.get(Math.min(positionDataList.size() - 1, Math.max(0, position)));
        // On the last page next is the same title, so the line stays in place whatever the offset.
        PositionData next = positionDataList.get(Math.min(positionDataList.size() - 1, Math.max(0, position + 1)));

        float leftX, nextLeftX, rightX, nextRightX;
        if (mode == MODE_MATCH_EDGE) {
            leftX = current.mLeft + xOffset;
            nextLeftX = next.mLeft + xOffset;
            rightX = current.mRight - xOffset;
            nextRightX = next.mRight - xOffset;
        } else if (mode == MODE_WRAP_CONTENT) {
            leftX = current.mContentLeft + xOffset;
            nextLeftX = next.mContentLeft + xOffset;
            rightX = current.mContentRight - xOffset;
            nextRightX = next.mContentRight - xOffset;
        } else {
            // With centres 100 and 260, width 20, offset 0.5 and linear interpolators, left is 90
            // + 160 × 0.5 = 170 and right is 110 + 160 × 0.5 = 190.
            leftX = current.horizontalCenter() - lineWidth / 2;
            nextLeftX = next.horizontalCenter() - lineWidth / 2;
            rightX = current.horizontalCenter() + lineWidth / 2;
            nextRightX = next.horizontalCenter() + lineWidth / 2;
        }
        // Separate interpolators for the two ends let one end lead the other, which stretches the
        // line mid-scroll before it shrinks back.
        lineRect.left = leftX + (nextLeftX - leftX) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = rightX + (nextRightX - rightX) * endInterpolator.getInterpolation(positionOffset);
        // The vertical position uses the current height, so the line is lineHeight tall and ends
        // yOffset above the bottom.
        lineRect.top = getHeight() - lineHeight - yOffset;
        lineRect.bottom = getHeight() - yOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
    }

    /**
     * The line's bounds in this view, as last drawn.
     */
    public RectF getLineRect() {
        // Returns the live rectangle rather than a copy, so changes made to it show at the next
        // draw.
        return lineRect;
    }

    public void setMode(int mode) {
        // Any other value throws and leaves the previous mode in place.
        if (mode == MODE_EXACTLY || mode == MODE_MATCH_EDGE || mode == MODE_WRAP_CONTENT) {
            this.mode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    public int getMode() {
        return mode;
    }

    public void setStartInterpolator(Interpolator interpolator) {
        // Null resets to linear motion.
        startInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        endInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    /**
     * One colour per page, repeating; a single colour is used for all pages.
     */
    public void setColors(Integer... colors) {
        // A call with no arguments gives an empty list, so the colour is then left unchanged.
        this.colors = Arrays.asList(colors);
    }

    public Paint getPaint() {
        // The live paint; when colours are set, its colour is overwritten at the next
        // onPageScrolled.
        return paint;
    }
}
