/*
 * Adds no behaviour of its own: the three constructors pass straight to GuardianView.
 * showConfession forwards its activity, customer id and sex unchanged to the inherited static
 * showGuardian.
 */
package com.melvovia.douxia.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.melvovia.douxia.ui.base.SkinActivity;

/**
 * The guardian charm on a confession wall: tapping it (after initData) or calling
 * showConfession offers to send the guardian gift to the wall's owner, as GuardianView does; a
 * sent gift posts GuardianRefreshEvent, which reloads the wall.
 */
public class ConfessionView extends GuardianView {

    public ConfessionView(Context context) {
        super(context);
    }

    public ConfessionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfessionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Static, so callers can offer the gift without holding an instance of this view.
     */
    public static void showConfession(SkinActivity activity, String customerId, String sex) {
        showGuardian(activity, customerId, sex);
    }
}
