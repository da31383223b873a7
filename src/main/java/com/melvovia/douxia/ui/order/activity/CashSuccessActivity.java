/*
 * Reads the serialized response from the starting Intent, closes at once if it is absent, and
 * fills five text views from it; any bound click closes the screen.
 */
package com.melvovia.douxia.ui.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.CashSuccessResponse;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.StringUtils;

/**
 * The result of a cash-out request (extra "cashResult", a CashSuccessResponse): its state, the
 * account paid to, the amount, the fee and what arrives. Complete or return closes it.
 */
public class CashSuccessActivity extends SimpleActivity {

    TextView mTvCashType;
    TextView mTvCashAccount;
    TextView mTvCashMoney;
    TextView mTvCashFee;
    TextView mCashActual;
    Button mBtnComplete;
    TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_success;
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.cash_result_title);
        CashSuccessResponse result = (CashSuccessResponse) getIntent().getSerializableExtra("cashResult");
        // Without the extra there is nothing to show, so the screen ends before any field is
        // filled.
        if (result == null) {
            finish();
            return;
        }
        String state = result.withdrawCheckStatusText;
        // When the server sends no text, VER_ING shows the checking string and every other status,
        // SUCCESS included, shows the success string.
        if (state == null || state.isEmpty()) {
            state = getString(CashSuccessResponse.VER_ING.equals(result.withdrawCheckStatus)
                    ? R.string.cash_checking : R.string.cash_success);
        }
        mTvCashType.setText(state);
        // Missing parts are left out. For example, bankName "B" with accountNo "123" shows "B
        // 123", and a null bankName shows just "123".
        String account = result.bankName == null ? "" : result.bankName + " ";
        mTvCashAccount.setText(account + (result.accountNo == null ? "" : result.accountNo));
        mTvCashMoney.setText(StringUtils.formatMoney(result.price));
        mTvCashFee.setText(StringUtils.formatMoney(result.serviceCharge));
        mCashActual.setText(StringUtils.formatMoney(result.realPrice));
    }

    /**
     * Every bound click, whether complete or return, simply closes the screen.
     */
    public void onViewClicked(View view) {
        finish();
    }
}
