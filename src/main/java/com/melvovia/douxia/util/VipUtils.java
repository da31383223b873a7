/*
 * Styles user-name TextViews. Every VIP entry point, including the String overloads that go
 * through parseGrade, ends in applyVip, which sets the colour and typeface and installs a freshly
 * built VipBadge; the normal entry points end in setNormalName. Both paths share setBadge, the
 * only code that writes the right compound drawable, so switching a reused view between the two
 * styles adds or removes exactly one badge. VipBadge sets its own bounds when built, which
 * setCompoundDrawables needs.
 */
package com.melvovia.douxia.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Name styles of VIP and normal users. A VIP name is drawn in the VIP colour, bold, with a
 * "V{grade}" badge after it; a normal name in the given colour without badge. The badge sits in the
 * TextView's end drawable slot and only replaces (or removes) a badge of its own there.
 */
public class VipUtils {

    /** Colour of VIP names and badges. */
    public static final int VIP_COLOR = Color.parseColor("#FF8A00");
    /**
     * Badge height in dp when callers pass none or a size of 0 or less.
     */
    private static final int DEFAULT_BADGE_DP = 16;

    private VipUtils() {
    }

    // ---------------- VIP ----------------

    public static void setVipName(Context context, TextView tv, int vipGrade) {
        // Bold VIP name with a badge of the default height.
        applyVip(context, tv, vipGrade, DEFAULT_BADGE_DP, true);
    }

    public static void setVipName(Context context, TextView tv, String vipGrade) {
        setVipName(context, tv, parseGrade(vipGrade));
    }

    public static void setVipNickName(Context context, TextView tv, int vipGrade) {
        applyVip(context, tv, vipGrade, DEFAULT_BADGE_DP, true);
    }

    public static void setVipNickName(Context context, TextView tv, String vipGrade) {
        setVipNickName(context, tv, parseGrade(vipGrade));
    }

    /** VIP colour only, no badge. */
    public static void setVipNameColor(Context context, TextView tv, int vipGrade) {
        // Changes only the colour and drops a VIP badge; the typeface is left as it was.
        if (tv == null) {
            return;
        }
        tv.setTextColor(VIP_COLOR);
        setBadge(tv, null);
    }

    public static void setVipNameColor(Context context, TextView tv, String vipGrade) {
        setVipNameColor(context, tv, parseGrade(vipGrade));
    }

    /**
     * VIP colour, bold when asked, and a badge badgeSizeDp high.
     */
    public static void setVipNameStyle(Context context, TextView tv, int vipGrade, boolean bold, int badgeSizeDp) {
        applyVip(context, tv, vipGrade, badgeSizeDp, bold);
    }

    public static void setVipNameStyle(Context context, TextView tv, String vipGrade, boolean bold, int badgeSizeDp) {
        setVipNameStyle(context, tv, parseGrade(vipGrade), bold, badgeSizeDp);
    }

    public static void showVipName(Context context, TextView tv, int vipGrade) {
        applyVip(context, tv, vipGrade, DEFAULT_BADGE_DP, true);
    }

    public static void showVipName(Context context, TextView tv, String vipGrade) {
        showVipName(context, tv, parseGrade(vipGrade));
    }

    public static void showVipNameSized(Context context, TextView tv, int vipGrade, int badgeSizeDp) {
        applyVip(context, tv, vipGrade, badgeSizeDp, true);
    }

    public static void showVipNameSized(Context context, TextView tv, String vipGrade, int badgeSizeDp) {
        showVipNameSized(context, tv, parseGrade(vipGrade), badgeSizeDp);
    }

    public static void showVip(Context context, TextView tv, int vipGrade, int badgeSizeDp) {
        applyVip(context, tv, vipGrade, badgeSizeDp, true);
    }

    public static void showVip(Context context, TextView tv, String vipGrade, int badgeSizeDp) {
        showVip(context, tv, parseGrade(vipGrade), badgeSizeDp);
    }

    public static void showVipGrade(Context context, TextView tv, int vipGrade) {
        applyVip(context, tv, vipGrade, DEFAULT_BADGE_DP, true);
    }

    public static void showVipGrade(Context context, TextView tv, String vipGrade) {
        showVipGrade(context, tv, parseGrade(vipGrade));
    }

    public static void showVipGrade(Context context, TextView tv, int vipGrade, int badgeSizeDp) {
        applyVip(context, tv, vipGrade, badgeSizeDp, true);
    }

    public static void showVipGrade(Context context, TextView tv, String vipGrade, int badgeSizeDp) {
        showVipGrade(context, tv, parseGrade(vipGrade), badgeSizeDp);
    }

    // ---------------- normal ----------------

    /**
     * The name in the colour resource, not bold, without badge.
     */
    public static void setNormalName(Context context, TextView tv, int colorRes) {
        if (tv == null || context == null) {
            return;
        }
        tv.setTextColor(context.getResources().getColor(colorRes));
        // Resets the bold that applyVip may have set, so a view reused for a normal user loses all
        // VIP styling.
        tv.setTypeface(Typeface.DEFAULT);
        setBadge(tv, null);
    }

    public static void setNormalNameColor(Context context, TextView tv, int colorRes) {
        setNormalName(context, tv, colorRes);
    }

    public static void setNormalNameStyle(Context context, TextView tv, int colorRes) {
        setNormalName(context, tv, colorRes);
    }

    public static void showNormal(Context context, TextView tv, int colorRes) {
        setNormalName(context, tv, colorRes);
    }

    public static void showNormalName(Context context, TextView tv, int colorRes) {
        setNormalName(context, tv, colorRes);
    }

    public static void setVipColor(Context context, TextView tv, int colorRes) {
        setNormalName(context, tv, colorRes);
    }

    // ---------------- internals ----------------

    private static int parseGrade(String grade) {
        try {
            // Null, blank or non-numeric text gives grade 0, which the badge shows as "V0".
            return grade == null ? 0 : Integer.parseInt(grade.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void applyVip(Context context, TextView tv, int vipGrade, int badgeSizeDp, boolean bold) {
        if (tv == null || context == null) {
            return;
        }
        tv.setTextColor(VIP_COLOR);
        tv.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // Sizes of 0 or less fall back to DEFAULT_BADGE_DP before conversion to pixels.
        int height = DensityUtils.dp2px(context, badgeSizeDp > 0 ? badgeSizeDp : DEFAULT_BADGE_DP);
        // A new badge is built every time, so its label and bounds always match the current grade
        // and height.
        setBadge(tv, new VipBadge(vipGrade, height));
        // The gap is a quarter of the badge height: a 48 px badge gets 12 px between name and
        // badge.
        tv.setCompoundDrawablePadding(height / 4);
    }

    /** Puts the badge in the end slot, keeping any other drawable there when badge is null. */
    private static void setBadge(TextView tv, VipBadge badge) {
        // The array order is left, top, right, bottom, so index 2 is the slot the badge lives in.
        Drawable[] ds = tv.getCompoundDrawables();
        // Clearing only happens when a VipBadge is there, so an unrelated right drawable survives
        // setNormalName; installing a badge, however, replaces whatever is in that slot.
        if (badge == null && !(ds[2] instanceof VipBadge)) {
            return;
        }
        // setCompoundDrawables uses each drawable's current bounds as they are, which is why
        // VipBadge sets its bounds in its constructor.
        tv.setCompoundDrawables(ds[0], ds[1], badge, ds[3]);
    }

    /**
     * A rounded "V{grade}" label in the VIP colour.
     */
    static final class VipBadge extends Drawable {
        private final Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String label;
        private final RectF rect = new RectF();

        VipBadge(int grade, int height) {
            // Negative grades are shown as "V0".
            label = "V" + Math.max(grade, 0);
            bg.setColor(VIP_COLOR);
            text.setColor(Color.WHITE);
            text.setTypeface(Typeface.DEFAULT_BOLD);
            // The text is 70% of the badge height: 48 px gives a 33.6 px text size.
            text.setTextSize(height * 0.7f);
            text.setTextAlign(Paint.Align.CENTER);
            // The width is the label plus 60% of the height as side room, but never below the
            // height, so a short label stays at least round. A 40 px label at height 48 gives
            // (int)(40 + 28.8) = 68.
            int width = (int) (text.measureText(label) + height * 0.6f);
            setBounds(0, 0, Math.max(width, height), height);
        }

        @Override
        public void draw(Canvas canvas) {
            rect.set(getBounds());
            // A radius of half the height makes the short ends full semicircles.
            float r = rect.height() / 2;
            canvas.drawRoundRect(rect, r, r, bg);
            Paint.FontMetrics fm = text.getFontMetrics();
            // ascent is negative and descent positive, so subtracting half their sum moves the
            // baseline down until the glyph box is centred vertically.
            float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2;
            canvas.drawText(label, rect.centerX(), baseline, text);
        }

        @Override
        public void setAlpha(int alpha) {
            bg.setAlpha(alpha);
            text.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            // Only the background takes the filter; the label keeps its white paint.
            bg.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Anti-aliased rounded corners leave partly transparent pixels, so the badge reports
            // itself as translucent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
