// Stands in for DanmakuFlameMaster (master.flame.danmaku.ui.widget) DanmakuView: replacement.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Bullet comments: each added text enters at the right edge and crosses the view to the left
 * in a few seconds, on the next free row, while the view is started and shown.
 */
public class DanmakuView extends View {
    private static final long CROSS_MILLIS = 6000;

    private final List<Item> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean started;
    private boolean paused;
    private int nextRow;

    private static final class Item {
        final String text;
        final int row;
        final long start;

        Item(String text, int row, long start) {
            this.text = text;
            this.row = row;
            this.start = start;
        }
    }

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().density);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
    }

    public void start() {
        started = true;
        paused = false;
        invalidate();
    }

    /**
     * This is true only between start and release, unlike the library, where isPrepared turns true
     * once prepare has parsed the comment data.
     */
    public boolean isPrepared() {
        return started;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        invalidate();
    }

    /** Adds a text that crosses the view. */
    public void addDanmaku(String text) {
        int rows = Math.max(1, (int) (getHeight() / (paint.getTextSize() * 1.5f)));
        items.add(new Item(text, nextRow % rows, SystemClock.uptimeMillis()));
        nextRow++;
        invalidate();
    }

    public void clearDanmakusOnScreen() {
        items.clear();
        invalidate();
    }

    public void release() {
        started = false;
        items.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        float rowHeight = paint.getTextSize() * 1.5f;
        Iterator<Item> it = items.iterator();
        while (it.hasNext()) {
            Item item = it.next();
            float progress = (now - item.start) / (float) CROSS_MILLIS;
            float textWidth = paint.measureText(item.text);
            if (progress > 1f) {
                it.remove();
                continue;
            }
            float x = getWidth() - progress * (getWidth() + textWidth);
            canvas.drawText(item.text, x, rowHeight * (item.row + 1), paint);
        }
        if (!paused && !items.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
