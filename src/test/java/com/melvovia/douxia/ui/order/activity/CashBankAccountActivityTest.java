/*
 * Exercises the account screen opened with an account name and a masked card number. A bank is
 * picked in ChooseBankDialog from a stubbed list of three, and the name and account fields are
 * checked. A valid form is saved with setCapitalAccount and returned with its bankCode. The
 * refusal test walks each required item in turn and shows that none of them sends a save.
 */
package com.melvovia.douxia.ui.order.activity;

import static com.melvovia.douxia.ui.order.activity.Views.click;
import static com.melvovia.douxia.ui.order.activity.Views.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.widget.dialog.ChooseBankDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The cash-out account, opened from the cash-out screen: a bank chosen in ChooseBankDialog, name
 * and number checked, saved with setCapitalAccount and handed back.
 */
public class CashBankAccountActivityTest extends AppTest {

    private CashBankAccountActivity activity;

    @Before
    public void setUp() {
        server.clear();
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        Intent intent = new Intent().putExtra("accountName", "小鱼").putExtra("accountNo", "6222****0001");
        activity = Robolectric.buildActivity(CashBankAccountActivity.class, intent).setup().get();
        // The bank list must have been requested and applied before the dialog is opened.
        waitUntil(() -> server.last("wallet/getBankList") != null);
        settle();
    }

    @Test
    public void bankCardChosenAndSaved() {
        // Position 0 is the bank with code ICBC, and the account label switches to the card-number
        // text.
        chooseBank(0, 3);
        assertEquals("中国工商银行", text(R.id.bank_tv_name));
        assertEquals(activity.getString(R.string.cash_card_no), text(R.id.tv_account));
        ((EditText) activity.findViewById(R.id.edt_alipay_account)).setText("6222000011112222");
        click(activity.findViewById(R.id.btn_complete));
        waitUntil(() -> activity.isFinishing());
        assertEquals("ICBC", server.last("wallet/setCapitalAccount").param("bankCode"));
        assertEquals("6222000011112222", server.last("wallet/setCapitalAccount").param("accountNo"));
        // The result carries bankCode back, which the cash-out screen then sends with its withdraw
        // request.
        assertEquals("ICBC", shadowOf(activity).getResultIntent().getStringExtra("bankCode"));
    }

    @Test
    public void missingBankOrFieldsRefused() {
        click(activity.findViewById(R.id.btn_complete));
        assertEquals(activity.getString(R.string.cash_choose_bank), ShadowToast.getTextOfLatestToast());
        // Position 2 switches the label to the Alipay account text instead of the card number.
        chooseBank(2, 3);
        assertEquals(activity.getString(R.string.cash_alipay_no), text(R.id.tv_account));
        ((EditText) activity.findViewById(R.id.edt_alipay_name)).setText(" ");
        click(activity.findViewById(R.id.btn_complete));
        assertEquals(activity.getString(R.string.cash_input_name), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_alipay_name)).setText("小鱼");
        ((EditText) activity.findViewById(R.id.edt_alipay_account)).setText("");
        click(activity.findViewById(R.id.btn_complete));
        assertEquals(activity.getString(R.string.cash_input_account), ShadowToast.getTextOfLatestToast());
        // None of the refusals reached the server.
        assertTrue(server.requests("wallet/setCapitalAccount").isEmpty());
    }

    /** Opens the dialog, checks the bank at that position and takes it. */
    private void chooseBank(int position, int banks) {
        click(activity.findViewById(R.id.layout_choose_bank));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChooseBankDialog);
        RecyclerView list = dialog.findViewById(R.id.bank_recycler);
        assertEquals(banks, list.getAdapter().getItemCount());
        click(item(list, position));
        // The item click selects a bank, and the dialog's own btn_complete, an id shared with the
        // screen's button, takes the choice.
        click(dialog.findViewById(R.id.btn_complete));
    }

    private String text(int id) {
        return Views.text(activity.getWindow().getDecorView(), id);
    }
}
