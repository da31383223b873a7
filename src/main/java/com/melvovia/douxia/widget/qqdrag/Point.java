/*
 * Immutable pair of floats; DragIndicatorView animates its spring-back from a Point holding the
 * current translation to Point(0, 0).
 */
package com.melvovia.douxia.widget.qqdrag;

/**
 * A point in view coordinates, animated by PointEvaluator.
 */
public class Point {
    private final float x;
    private final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
