package com.melvovia.douxia.widget.qqdrag;

import android.animation.TypeEvaluator;

public class PointEvaluator implements TypeEvaluator<Point> {

    /**
     *
     * @param fraction 执行时间百分比 (就是自增的达到运动的动画)
     * @param startValue 起始点
     * @param endValue 结束点
     * @return Point
     */
    @Override
    public Point evaluate(float fraction, Point startValue, Point endValue) {

        // Linear per axis: fraction 0.25 from x 0 to 100 gives 25.
        float x = startValue.getX() + fraction * (endValue.getX() - startValue.getX());
        float y = startValue.getY() + fraction * (endValue.getY() - startValue.getY());
        return new Point(x,y);
    }
}
