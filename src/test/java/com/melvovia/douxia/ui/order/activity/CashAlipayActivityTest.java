/*
 * Runs the cash-out screen against stubbed wallet answers. The account call supplies gains of
 * 328.50 and a gainsBal of 128.50; the withdraw call answers by default with check status "1" and
 * a realPrice of 49.5. One test tries amounts that must be refused before any withdraw request,
 * then one that succeeds. Another routes the payout to a bank card handed back by the account
 * screen, and a third shows the server's refusal text.
 */
package com.melvovia.douxia.ui.order.activity;

import static com.melvovia.douxia.ui.order.activity.Views.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Cash-out as the mine tab opens it: the amount checked against the balance, then sent to the
 * account held (Alipay) or to the bank card set on the account screen; success screen.
 */
public class CashAlipayActivityTest extends AppTest {

    private CashAlipayActivity activity;

    @Before
    public void setUp() {
        server.clear();
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        answer("wallet/getCapitalAccount", "{\"gains\":\"328.50\",\"gainsBal\":\"128.50\","
                + "\"accountNo\":\"a@b.com\",\"accountName\":\"小鱼\"}");
        answer("wallet/v2/withdraw", "{\"withdrawCheckStatus\":\"1\",\"price\":\"50\",\"realPrice\":\"49.5\","
                + "\"serviceCharge\":\"0.5\",\"accountNo\":\"a@b.com\",\"bankName\":\"支付宝\"}");
        activity = Robolectric.buildActivity(CashAlipayActivity.class, new Intent()).setup().get();
        // setUp returns only after the account request was made and its answer applied, so every
        // test starts from a filled screen.
        waitUntil(() -> server.last("wallet/getCapitalAccount") != null);
        settle();
    }

    @Test
    public void amountCheckedThenCashedToAlipay() {
        // The total shown is gains, not gainsBal.
        assertEquals("328.50", text(activity, R.id.tv_total_bal));
        apply("");
        assertEquals(activity.getString(R.string.cash_input_amount), ShadowToast.getTextOfLatestToast());
        apply("0");
        assertEquals(activity.getString(R.string.cash_amount_invalid), ShadowToast.getTextOfLatestToast());
        // 200 exceeds gainsBal 128.50 and is refused, while 50 below is accepted.
        apply("200");
        assertEquals(activity.getString(R.string.cash_amount_over), ShadowToast.getTextOfLatestToast());
        // None of the three refusals reached the server.
        assertTrue(server.requests("wallet/v2/withdraw").isEmpty());

        apply("50");
        waitUntil(() -> activity.isFinishing());
        // The typed "50" is sent as "50.0", and no bankCode goes out when no card was chosen.
        assertEquals("50.0", server.last("wallet/v2/withdraw").param("price"));
        assertNull(server.last("wallet/v2/withdraw").param("bankCode"));
        CashSuccessActivity success = follow(activity, CashSuccessActivity.class);
        assertEquals(success.getString(R.string.cash_success), text(success, R.id.tv_cash_type));
        // The success screen shows the answered realPrice 49.5 with two decimals.
        assertEquals("49.50", text(success, R.id.cash_actual));
    }

    @Test
    public void cashedToBankCardSetOnAccountScreen() {
        click(activity.findViewById(R.id.layout_bank_account));
        Intent account = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("小鱼", account.getStringExtra("accountName"));
        // Hands back the result the account screen gives in CashBankAccountActivityTest, so the
        // next withdraw carries that bankCode.
        shadowOf(activity).receiveResult(account, Activity.RESULT_OK, new Intent().putExtra("bankCode", "ICBC"));
        settle();
        apply("100");
        waitUntil(() -> server.last("wallet/v2/withdraw") != null);
        assertEquals("ICBC", server.last("wallet/v2/withdraw").param("bankCode"));
    }

    @Test
    public void refusedIsShown() {
        // Status "2" makes the answer a refusal: its withdrawCheckStatusText is shown in a dialog,
        // the screen stays open and nothing is started.
        answer("wallet/v2/withdraw", "{\"withdrawCheckStatus\":\"2\",\"withdrawCheckStatusText\":\"姓名不一致\"}");
        apply("10");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("姓名不一致", Views.text(dialog.getWindow().getDecorView(), R.id.dialog_message));
        assertTrue(!activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void apply(String amount) {
        ((EditText) activity.findViewById(R.id.cash_edt)).setText(amount);
        click(activity.findViewById(R.id.btn_apply_cash));
        // Each apply ends settled, so the toast or request its click caused is in place when the
        // caller checks.
        settle();
    }

    private static String text(Activity a, int id) {
        return Views.text(a.getWindow().getDecorView(), id);
    }
}
