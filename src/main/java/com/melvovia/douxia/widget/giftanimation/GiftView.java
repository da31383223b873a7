/*
 * Renders a vertical stack of gift rows and routes each incoming GiftSendModel in a fixed order.
 * It goes first to a showing row with the same gift, which adds to its count and restarts its
 * timer, then to a free row, and otherwise into a FIFO queue. Each row posts its own hide task on
 * its view handler; when the task fires, the row frees itself and GiftView hands it the oldest
 * queued gift. Rows are built by init, which addGift calls itself if no rows exist yet.
 */
package com.melvovia.douxia.widget.giftanimation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melvovia.douxia.widget.CircleImageView;

import java.util.LinkedList;

/**
 * Shows sent gifts as rows (setViewCount of them, made by init): the sender's avatar and name,
 * the gift's text and image and "x count". A row slides in, stays SHOW_TIME ms and hides; the
 * same gift again while its row shows adds to its count and restarts its time. When every row is
 * busy, gifts wait in order.
 */
public class GiftView extends LinearLayout {

    public static final long SHOW_TIME = 3000;

    /**
     * Number of rows that init builds; only init reads it.
     */
    private int viewCount = 2;
    /**
     * Empty until init runs; addGift checks for length 0 to build the rows lazily.
     */
    private GiftRow[] rows = new GiftRow[0];
    /**
     * Gifts that found neither a matching nor a free row, kept in arrival order; init clears it.
     */
    private final LinkedList<GiftSendModel> waiting = new LinkedList<>();

    public GiftView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewCount(int count) {
        // Values below 1 become 1; rows that are already built keep their number until init runs
        // again.
        this.viewCount = Math.max(1, count);
    }

    /**
     * Makes the rows; call after setViewCount.
     */
    public void init() {
        // Rebuilding drops both the old rows and any gifts still waiting.
        removeAllViews();
        waiting.clear();
        rows = new GiftRow[viewCount];
        for (int i = 0; i < viewCount; i++) {
            rows[i] = new GiftRow(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(6);
            addView(rows[i], lp);
        }
    }

    public void addGift(GiftSendModel model) {
        if (model == null) {
            return;
        }
        if (rows.length == 0) {
            init();
        }
        // Merging is tried before a free row is taken, so a repeat of a showing gift never
        // occupies a second row.
        for (GiftRow row : rows) {
            if (row.isShowing() && model.sameGift(row.model)) {
                row.addCount(model.getGiftCount());
                return;
            }
        }
        for (GiftRow row : rows) {
            if (!row.isShowing()) {
                row.show(model);
                return;
            }
        }
        waiting.add(model);
    }

    /**
     * Takes one queued gift for each freed row and sends it through addGift, so it may merge into
     * another showing row instead of filling this one.
     */
    private void onRowHidden(GiftRow row) {
        GiftSendModel next = waiting.poll();
        if (next != null) {
            addGift(next);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes pending hide tasks so that none runs after the view has left the window.
        for (GiftRow row : rows) {
            row.removeCallbacks(row.hideTask);
        }
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        // Rounds to the nearest pixel; 6dp at density 2.75 gives 16.5 + 0.5 = 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class GiftRow extends LinearLayout {
        private final CircleImageView avatar;
        private final TextView nickname;
        private final TextView sig;
        private final ImageView gift;
        private final TextView count;
        private GiftSendModel model;
        /**
         * Running count shown as xN; it starts at the first event's count and grows with each
         * merged event, so 1 and then +5 shows x6.
         */
        private int total;

        private final Runnable hideTask = new Runnable() {
            @Override
            public void run() {
                setVisibility(INVISIBLE);
                // Clearing model before onRowHidden marks the row free, so the next queued gift
                // can land in this same row.
                model = null;
                onRowHidden(GiftRow.this);
            }
        };

        GiftRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            setPadding(dp(4), dp(2), dp(12), dp(2));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.argb(0x66, 0, 0, 0));
            bg.setCornerRadius(dp(20));
            setBackground(bg);
            avatar = new CircleImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(avatar, new LayoutParams(dp(36), dp(36)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            nickname = new TextView(context);
            nickname.setTextColor(Color.WHITE);
            nickname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            sig = new TextView(context);
            sig.setTextColor(Color.rgb(0xFF, 0xD7, 0x00));
            sig.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            texts.addView(nickname);
            texts.addView(sig);
            LayoutParams textsLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textsLp.leftMargin = dp(6);
            addView(texts, textsLp);
            gift = new ImageView(context);
            gift.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams giftLp = new LayoutParams(dp(40), dp(40));
            giftLp.leftMargin = dp(6);
            addView(gift, giftLp);
            count = new TextView(context);
            count.setTextColor(Color.rgb(0xFF, 0xD7, 0x00));
            count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            LayoutParams countLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            countLp.leftMargin = dp(6);
            addView(count, countLp);
            // Rows start hidden but still take layout space, because INVISIBLE is used rather than
            // GONE.
            setVisibility(INVISIBLE);
        }

        boolean isShowing() {
            // Whether a row is busy depends on model, not on its visibility.
            return model != null;
        }

        void show(GiftSendModel m) {
            model = m;
            total = m.getGiftCount();
            nickname.setText(m.getNickname());
            sig.setText(m.getSig());
            count.setText("x" + total);
            if (!TextUtils.isEmpty(m.getUserAvatarRes())) {
                Glide.with(getContext()).load(m.getUserAvatarRes()).into(avatar);
            } else {
                avatar.setImageDrawable(null);
            }
            if (!TextUtils.isEmpty(m.getGiftUrl())) {
                Glide.with(getContext()).load(m.getGiftUrl()).into(gift);
            } else {
                gift.setImageDrawable(null);
            }
            setVisibility(VISIBLE);
            // Slides in from the left by the row's width or by 200dp, whichever is larger; a 150px
            // row at density 2 starts at -400px.
            float from = -Math.max(getWidth(), dp(200));
            ObjectAnimator.ofFloat(this, "translationX", from, 0f).setDuration(300).start();
            // Removing before posting keeps at most one hide task pending, so the row stays
            // SHOW_TIME after its latest gift.
            removeCallbacks(hideTask);
            postDelayed(hideTask, SHOW_TIME);
        }

        void addCount(int more) {
            total += more;
            count.setText("x" + total);
            removeCallbacks(hideTask);
            postDelayed(hideTask, SHOW_TIME);
        }
    }
}
