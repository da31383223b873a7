/*
 * Builds a four-tab bar in code. The constructor creates one equal-width FrameLayout per title,
 * each holding a centred title; the trend, message and mine tabs also get a badge or dot offset up
 * and to the right. Clicks go through onTabClicked into selectedTable, and currentIndex is the one
 * record of which tab is selected. selectedTable repaints every title through refreshTabs and then
 * informs the listener. The badge setters only change text and visibility, so counts can be pushed
 * at any time after construction. Listeners can be set at any time because each is null-checked
 * when used.
 */
package com.melvovia.douxia.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvovia.douxia.widget.qqdrag.DragIndicatorView;

/**
 * The main tab bar: 首页, 动态, 消息, 我的. Tapping another tab selects it and reports
 * (before, current); tapping the home tab while it is selected reports a top click. The trend
 * tab shows a new-post count, the message tab a draggable unread count, the mine tab a dot.
 */
public class BottomTableView extends LinearLayout {

    public static final int TAB_MAIN = 0;
    public static final int TAB_TREND = 1;
    public static final int TAB_MESSAGE = 2;
    public static final int TAB_MINE = 3;
    /**
     * The tab constants are also indexes into this array and into titleViews, so the two orders
     * must match.
     */
    private static final String[] TITLES = {"首页", "动态", "消息", "我的"};
    private static final int COLOR_NORMAL = Color.rgb(0x99, 0x99, 0x99);
    private static final int COLOR_SELECTED = Color.rgb(0xFF, 0x4F, 0x7B);

    public interface OnTableSelectedListener {
        void selectedTable(int before, int current);
    }

    public interface OnTopClickListener {
        void top();
    }

    /**
     * makeTab fills this during construction; refreshTabs reads every slot, so all tabs must exist
     * before it first runs.
     */
    private final TextView[] titleViews = new TextView[TITLES.length];
    private TextView tvDynamicNum;
    private DragIndicatorView tvUnreadCnt;
    private View meDot;
    private int currentIndex = TAB_MAIN;
    private OnTableSelectedListener onTableSelectedListener;
    private OnTopClickListener onTopClickListener;

    public BottomTableView(Context context) {
        this(context, null);
    }

    public BottomTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        for (int i = 0; i < TITLES.length; i++) {
            // Zero width with weight 1 splits the bar evenly across the four tabs, each 50dp high.
            addView(makeTab(i), new LayoutParams(0, dp(50), 1));
        }
        // Paints the starting selection, TAB_MAIN, because no click has run selectedTable yet.
        refreshTabs();
    }

    private View makeTab(final int index) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setText(TITLES[index]);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setGravity(Gravity.CENTER);
        tab.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        titleViews[index] = title;
        FrameLayout.LayoutParams badgeLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Margins on a centred FrameLayout child shift it from the centre: this badge moves 26dp
        // right and 16dp up from the middle of the tab.
        badgeLp.leftMargin = dp(26);
        badgeLp.bottomMargin = dp(16);
        if (index == TAB_TREND) {
            tvDynamicNum = makeBadge(context);
            tab.addView(tvDynamicNum, badgeLp);
        } else if (index == TAB_MESSAGE) {
            // Starts hidden; showCount shows it once a positive count arrives.
            tvUnreadCnt = new DragIndicatorView(context);
            tvUnreadCnt.setVisibility(GONE);
            tab.addView(tvUnreadCnt, badgeLp);
        } else if (index == TAB_MINE) {
            meDot = new View(context);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            meDot.setBackground(dot);
            meDot.setVisibility(GONE);
            // An 8dp circle placed 22dp right of and 16dp above the tab's centre.
            FrameLayout.LayoutParams dotLp = new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.CENTER);
            dotLp.leftMargin = dp(22);
            dotLp.bottomMargin = dp(16);
            tab.addView(meDot, dotLp);
        }
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(index);
            }
        });
        return tab;
    }

    private TextView makeBadge(Context context) {
        TextView badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(dp(16));
        badge.setMinHeight(dp(16));
        badge.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(dp(8));
        badge.setBackground(bg);
        badge.setVisibility(GONE);
        return badge;
    }

    private void onTabClicked(int index) {
        // Tapping the tab that is already selected never reselects it. Only the home tab turns
        // that tap into top(); on the other tabs it does nothing.
        if (index == currentIndex) {
            if (index == TAB_MAIN && onTopClickListener != null) {
                onTopClickListener.top();
            }
            return;
        }
        selectedTable(index);
    }

    /**
     * Selects a tab and reports (before, current) when it changes.
     */
    public void selectedTable(int index) {
        // Out-of-range and unchanged indexes are dropped silently, so the listener fires only on a
        // real change; e.g. selecting 2 while on 0 reports (0, 2).
        if (index < 0 || index >= TITLES.length || index == currentIndex) {
            return;
        }
        int before = currentIndex;
        currentIndex = index;
        // The state and colours change before the listener runs, so a listener that calls
        // getCurrentIndex sees the new tab.
        refreshTabs();
        if (onTableSelectedListener != null) {
            onTableSelectedListener.selectedTable(before, index);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    private void refreshTabs() {
        for (int i = 0; i < titleViews.length; i++) {
            titleViews[i].setTextColor(i == currentIndex ? COLOR_SELECTED : COLOR_NORMAL);
            titleViews[i].setSelected(i == currentIndex);
        }
    }

    /**
     * New posts on the trend tab; hidden at 0, "99+" above 99.
     */
    public void setDynamicNewsNum(int num) {
        showCount(tvDynamicNum, num);
    }

    /**
     * Unread messages on the message tab; hidden at 0, "99+" above 99.
     */
    public void setTvUnredCnt(int count) {
        showCount(tvUnreadCnt, count);
    }

    /**
     * The dot on the mine tab shows while num is above 0.
     */
    public void setMeDot(int num) {
        // Only the sign matters; the number itself is never displayed.
        meDot.setVisibility(num > 0 ? VISIBLE : GONE);
    }

    /**
     * Called when the unread count is dragged off the message tab.
     */
    public void setDragUpListener(DragIndicatorView.OnIndicatorDismiss listener) {
        tvUnreadCnt.setOnDismissListener(listener);
    }

    public void setOnTableSelectedListener(OnTableSelectedListener listener) {
        this.onTableSelectedListener = listener;
    }

    public void setOnTopClickListener(OnTopClickListener listener) {
        this.onTopClickListener = listener;
    }

    /**
     * Shared by both count badges. Zero or negative hides the badge and leaves its old text in
     * place; 5 shows "5" and 150 shows "99+".
     */
    private void showCount(TextView badge, int count) {
        if (count <= 0) {
            badge.setVisibility(GONE);
        } else {
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(VISIBLE);
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: 50dp at density 2.75 gives 137.5 +
     * 0.5, truncated to 138.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
