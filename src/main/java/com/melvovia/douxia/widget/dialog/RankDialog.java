/*
 * Inflates the ranking period picker, checks a tab only when its view id equals checkedTabId, and
 * docks the window full width at the bottom of the screen. A tap never dismisses the dialog by
 * itself; tabListener and closeListener decide what happens, including closing it.
 */
package com.melvovia.douxia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.flowlayout.TextViewCheckable;

/**
 * The ranking period picker: a title, the tabs 总榜, 日榜, 周榜, 月榜 (the one with checkedTabId
 * checked) and a close button. A tab tap goes to tabListener with the tab's view; close goes to
 * closeListener.
 */
public class RankDialog extends Dialog {

    /**
     * The four tab view ids in dialog_rank; a checkedTabId that is not in this array leaves every
     * tab unchecked.
     */
    private static final int[] TAB_IDS = {R.id.tv_rank_all, R.id.tv_rank_day, R.id.tv_rank_week, R.id.tv_rank_month};

    public RankDialog(Context context, String title, int checkedTabId,
                      View.OnClickListener tabListener, View.OnClickListener closeListener) {
        super(context, R.style.dialog_bottom_full);
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_rank, null);
        ((TextView) content.findViewById(R.id.tv_title)).setText(title);
        for (int id : TAB_IDS) {
            TextViewCheckable tab = content.findViewById(id);
            tab.setChecked(id == checkedTabId);
            // All tabs share one listener, so it has to tell them apart by the clicked view's id.
            tab.setOnClickListener(tabListener);
        }
        content.findViewById(R.id.rank_iv_close).setOnClickListener(closeListener);
        setContentView(content);
        setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            // Zeroing the decor view's padding lets the sheet reach the screen edges instead of
            // keeping the theme's window inset.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }
}
