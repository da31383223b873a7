/*
 * Loads the capital account when the screen starts, again after each account change and again
 * after each refused request. showAccount stores the account and shows either the add row or the
 * account row, depending on whether accountNo is empty. Both rows open CashBankAccountActivity for
 * a result, prefilled from the stored account, and a successful save there sets bankCode and
 * triggers a reload. applyCash checks the input against the loaded account, sends bankCode with
 * the amount, and passes the response to showCashResult.
 */
package com.melvovia.douxia.ui.order.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.CashAlipayResponse;
import com.melvovia.douxia.module.bean.CashSuccessResponse;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

/**
 * Cash-out: the balances and the account the money goes to (an Alipay account or a bank card, set
 * in CashBankAccountActivity), an amount checked against the cash-out balance, and the request,
 * whose result opens CashSuccessActivity or is shown as the server words it.
 */
public class CashBankCardActivity extends SimpleActivity {

    /**
     * onActivityResult matches this code to pick out the account screen's result.
     */
    public static final int REQUEST_ACCOUNT = 101;

    /**
     * These views are never assigned in this class; they are set through the binder that
     * CashBankCardActivity_ViewBinder returns.
     */
    ImageView mIvReturn;
    TextView mTvTitle;
    TextView mTvRight;
    ImageView mIvTitleRight;
    ImageView mIvAddAccount;
    TextView mTvTotalBal;
    TextView mTvCashAvailable;
    EditText mCashEdt;
    RelativeLayout mLayoutAddAccount;
    TextView mCashCardNum;
    TextView mCashCardName;
    RelativeLayout mLayoutBankAccount;
    TextView mCashRule;
    ImageView mCashIv;
    Button mBtnApplyCash;

    /**
     * The last loaded account. Once any load succeeds it is never null, because showAccount
     * substitutes an empty response; null means no load has arrived yet.
     */
    private CashAlipayResponse account;
    /**
     * The bank (or Alipay) code of the account set on this screen; null until then, when the
     * server pays to the account it holds.
     */
    private String bankCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_bank_card;
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.cash_title);
        mTvRight.setText(R.string.cash_bill);
        loadAccount();
    }

    private void loadAccount() {
        addDisposable(mApiService.getCapitalAccount()
                .compose(RxSchedulers.<HttpResponse<CashAlipayResponse>>ioToMain())
                .compose(RxSchedulers.<CashAlipayResponse>handleResult())
                .subscribeWith(new ApiSubscriber<CashAlipayResponse>(this) {
                    @Override
                    public void onNext(CashAlipayResponse response) {
                        showAccount(response);
                    }
                }));
    }

    private void showAccount(CashAlipayResponse response) {
        // A null body is shown as an empty account: the add row appears, and applyCash then
        // reports that no account is set instead of reloading.
        if (response == null) {
            response = new CashAlipayResponse();
        }
        account = response;
        mTvTotalBal.setText(StringUtils.formatMoney(response.gains));
        mTvCashAvailable.setText(getString(R.string.cash_available, StringUtils.formatMoney(response.gainsBal)));
        boolean hasAccount = !TextUtils.isEmpty(response.accountNo);
        mLayoutAddAccount.setVisibility(hasAccount ? View.GONE : View.VISIBLE);
        mLayoutBankAccount.setVisibility(hasAccount ? View.VISIBLE : View.GONE);
        mCashCardNum.setText(response.accountNo);
        mCashCardName.setText(response.accountName);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, OrderDetailActivity.class));
                break;
            case R.id.layout_add_account:
            case R.id.layout_bank_account:
                Intent intent = new Intent(this, CashBankAccountActivity.class);
                // If the first load has not arrived, the account screen opens with empty fields.
                if (account != null) {
                    intent.putExtra("accountName", account.accountName);
                    intent.putExtra("accountNo", account.accountNo);
                }
                startActivityForResult(intent, REQUEST_ACCOUNT);
                break;
            case R.id.cash_rule:
                startActivity(new Intent(this, RuleActivity.class));
                break;
            case R.id.btn_apply_cash:
                applyCash();
                break;
        }
    }

    /**
     * The amount must be a number above 0 and no more than the cash-out balance, and an account
     * must be set.
     */
    private void applyCash() {
        // With no account loaded yet, this tap only starts a reload and shows nothing; the user
        // has to tap again once the account arrives.
        if (account == null) {
            loadAccount();
            return;
        }
        if (TextUtils.isEmpty(account.accountNo)) {
            ToastUtils.show(getString(R.string.cash_no_account));
            return;
        }
        String text = mCashEdt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(getString(R.string.cash_input_amount));
            return;
        }
        double price;
        // Text that is not a number, such as "1.2.3", becomes 0 and gets the same invalid-amount
        // notice as 0 and negative numbers.
        try {
            price = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price <= 0) {
            ToastUtils.show(getString(R.string.cash_amount_invalid));
            return;
        }
        double available;
        // A missing or unreadable gainsBal counts as 0, so every amount is then over the limit.
        // For example, an input of 50 with a gainsBal of "30.00" gives 50 > 30 and the over-limit
        // notice, while an input of 30 passes.
        try {
            available = Double.parseDouble(account.gainsBal);
        } catch (NumberFormatException | NullPointerException e) {
            available = 0;
        }
        if (price > available) {
            ToastUtils.show(getString(R.string.cash_amount_over));
            return;
        }
        // The amount is sent as the parsed double, not as the typed text, so "010" goes as 10.0.
        addDisposable(mApiService.getWithdrawalV2(bankCode, price)
                .compose(RxSchedulers.<HttpResponse<CashSuccessResponse>>ioToMain())
                .compose(RxSchedulers.<CashSuccessResponse>handleResult())
                .subscribeWith(new ApiSubscriber<CashSuccessResponse>(this, true, true) {
                    @Override
                    public void onNext(CashSuccessResponse response) {
                        showCashResult(response);
                    }
                }));
    }

    /**
     * Done or being checked: the success screen. Refused (name not matching, face check needed):
     * the server's words in a dialog.
     */
    private void showCashResult(CashSuccessResponse response) {
        if (response == null) {
            response = new CashSuccessResponse();
        }
        // Both SUCCESS and VER_ING count as accepted; any other status, including null, is treated
        // as a refusal.
        if (CashSuccessResponse.SUCCESS.equals(response.withdrawCheckStatus)
                || CashSuccessResponse.VER_ING.equals(response.withdrawCheckStatus)) {
            Intent intent = new Intent(this, CashSuccessActivity.class);
            intent.putExtra("cashResult", response);
            startActivity(intent);
            // Finished so that going back from the success screen skips this form.
            finish();
            return;
        }
        // An empty status text falls back to the generic failure string.
        String message = TextUtils.isEmpty(response.withdrawCheckStatusText)
                ? getString(R.string.cash_failed) : response.withdrawCheckStatusText;
        DialogUtils.showDialog(this, message, getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Reloaded so that the balances and account shown match the server after the refusal.
        loadAccount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled account screen changes nothing; only RESULT_OK replaces bankCode and
        // reloads.
        if (requestCode == REQUEST_ACCOUNT && resultCode == RESULT_OK) {
            if (data != null) {
                // A result without this extra sets bankCode to null.
                bankCode = data.getStringExtra("bankCode");
            }
            loadAccount();
        }
    }
}
