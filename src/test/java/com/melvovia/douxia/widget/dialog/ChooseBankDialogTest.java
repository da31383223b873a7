/*
 * Drives the cash account screen end to end with a saved login. Completing with no bank is refused
 * with a toast. The bank dialog is then opened from its row, two banks are checked in turn to show
 * that only the last one stays checked, and the choice is confirmed. The chosen name must reach
 * the screen, and once the account fields are filled, completing must send the chosen bank's code
 * to the stub server. The lay helper forces a layout so view holders exist for the positions the
 * test taps.
 */
package com.melvovia.douxia.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.ui.order.activity.CashBankAccountActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The bank chooser as the cash account screen opens it: one bank checked at a time, the checked
 * one taken back to the screen and saved with the account.
 */
public class ChooseBankDialogTest extends AppTest {

    @After
    public void idle() {
        // Runs the same settle as the other dialog tests, so a click guard left closed by one
        // test's last tap does not swallow the first tap of the next.
        settle();
    }

    @Test
    public void checkedBankIsTaken() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashBankAccountActivity.class);
        CashBankAccountActivity a = Robolectric.buildActivity(CashBankAccountActivity.class, intent).setup().get();
        settle();
        a.findViewById(R.id.btn_complete).performClick();
        // No bank has been chosen yet, so completing only raises the choose-bank toast and sends
        // nothing.
        assertEquals(a.getString(R.string.cash_choose_bank), ShadowToast.getTextOfLatestToast());
        settle();

        a.findViewById(R.id.layout_choose_bank).performClick();
        settle();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView list = d.findViewById(R.id.bank_recycler);
        // The list has no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null and the clicks below fail.
        lay(list);
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Laying out again after each tap rebinds the rows, so the check boxes read below show the
        // adapter's state after both taps rather than the first binding.
        lay(list);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        lay(list);
        assertFalse(((CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_bank)).isChecked());
        assertTrue(((CheckBox) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cb_bank)).isChecked());
        d.findViewById(R.id.btn_complete).performClick();
        settle();
        assertFalse(d.isShowing());
        assertEquals("支付宝", ((TextView) a.findViewById(R.id.bank_tv_name)).getText().toString());

        ((EditText) a.findViewById(R.id.edt_alipay_name)).setText("张三");
        ((EditText) a.findViewById(R.id.edt_alipay_account)).setText("13800001111");
        a.findViewById(R.id.btn_complete).performClick();
        // Completing finishes the screen only after the account is saved, so the test polls
        // isFinishing before reading the recorded request.
        waitUntil(a::isFinishing);
        assertEquals("ALIPAY", server.last("wallet/setCapitalAccount").param("bankCode"));
    }

    /**
     * Gives the RecyclerView a fixed 1000 by 1000 box to fill with rows; requestLayout marks it
     * dirty first, so the pass really rebinds rows instead of keeping the previous one.
     */
    private static void lay(RecyclerView list) {
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
    }
}
