/*
 * Builds one bottom gift dialog per activity and reuses it. show copies the given gifts into the
 * list the grid adapter was built over, clears every selection, and rebuilds the dialog only when
 * there is none or it belongs to another activity. A tap on a row runs select, which marks just
 * that row; the send button runs send, which finds the marked gift and hands it to the listener.
 * The selection lives on the GiftBean objects themselves, so the caller's beans are changed too.
 */
package com.melvovia.douxia.ui.video.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.GiftBean;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.widget.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The call's gift panel: a bottom dialog with the gift grid, a recharge button and a send button.
 * A tapped gift is selected; send hands the selected gift (one of it) and the dialog to the
 * listener, which dismisses the dialog when done.
 */
public class GiftPanel {

    public interface GiftPanelListener {
        void onRecharge();

        void onSendGift(GiftBean giftBean, String count, AlertDialog dialog);
    }

    private AlertDialog dialog;
    private GiftAdapter adapter;
    /**
     * Replaced on every show. The click handlers read this field when clicked, so a reused dialog
     * still reports to the newest listener.
     */
    private GiftPanelListener listener;
    /**
     * This is the list the adapter was built over. It is refilled in place rather than replaced,
     * so the existing adapter keeps showing it.
     */
    private final List<GiftBean> gifts = new ArrayList<>();

    public void show(Activity activity, List<GiftBean> giftBeans, GiftPanelListener listener) {
        // A finishing activity cannot host the dialog, so nothing is shown and the listener is not
        // stored.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.listener = listener;
        gifts.clear();
        if (giftBeans != null) {
            gifts.addAll(giftBeans);
        }
        // Every show starts with nothing selected, so send refuses until the user taps a gift
        // again.
        for (GiftBean gift : gifts) {
            gift.isSelected = false;
        }
        // The views and handlers are built once per owner activity. Opening again in the same
        // activity only refreshes the grid and shows the existing dialog.
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            dialog = new AlertDialog(activity);
            dialog.setOwnerActivity(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_gift_panel);
            RecyclerView grid = dialog.findViewById(R.id.rcv_gift_panel);
            grid.setLayoutManager(new GridLayoutManager(activity, 4));
            adapter = new GiftAdapter(gifts);
            grid.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter a, View view, int position) {
                    select(position);
                }
            });
            TextView recharge = dialog.findViewById(R.id.tv_gift_recharge);
            recharge.setOnClickListener(v -> {
                if (this.listener != null) {
                    this.listener.onRecharge();
                }
            });
            TextView send = dialog.findViewById(R.id.tv_gift_send);
            send.setOnClickListener(v -> send());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
        // Needed on every show, because the gifts and their selection flags were just rewritten.
        adapter.notifyDataSetChanged();
        dialog.show();
    }

    /**
     * Exactly one gift ends up selected. With five gifts and position 2, indices 0, 1, 3 and 4
     * become false and index 2 true; a position outside the list clears them all.
     */
    private void select(int position) {
        for (int i = 0; i < gifts.size(); i++) {
            gifts.get(i).isSelected = i == position;
        }
        adapter.notifyDataSetChanged();
    }

    /** Sends the selected gift; without one it only says so. */
    private void send() {
        GiftBean selected = null;
        for (GiftBean gift : gifts) {
            if (gift.isSelected) {
                selected = gift;
                break;
            }
        }
        if (selected == null) {
            ToastUtils.show(dialog.getContext(), dialog.getContext().getString(R.string.tx_gift_choose_first));
            return;
        }
        if (listener != null) {
            // The count is always "1" and the dialog stays open; the listener decides when to
            // dismiss it.
            listener.onSendGift(selected, "1", dialog);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static class GiftAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {

        GiftAdapter(List<GiftBean> data) {
            super(R.layout.item_gift_panel, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GiftBean item) {
            helper.setText(R.id.tv_gift_name, item.giftName == null ? "" : item.giftName)
                    .setText(R.id.tv_gift_price, item.giftPrice == null ? "" : item.giftPrice)
                    .setBackgroundRes(R.id.ll_gift_item, item.isSelected ? R.color.gift_panel_selected : R.color.gift_panel_normal);
            // The icon URL goes through ImageUrlUtils.formatGiftUrl first, and the preload
            // drawable shows until the image arrives.
            ImageLoader.loadWithPlaceholder(mContext, ImageUrlUtils.formatGiftUrl(item.giftUrl), R.drawable.ic_gift_preload,
                    (ImageView) helper.getView(R.id.iv_gift_icon));
        }
    }
}
