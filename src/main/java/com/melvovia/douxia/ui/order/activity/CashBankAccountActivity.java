/*
 * Starts loading the payout methods as soon as the screen opens and keeps them in banks for a
 * single-choice dialog. A choice sets chosenBank and relabels the name and number fields for a
 * card or for Alipay. Saving needs a choice, a non-empty trimmed name and a non-empty trimmed
 * number. The values go back to the caller, and the screen closes, only after the server reports
 * success.
 */
package com.melvovia.douxia.ui.order.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.BankItem;
import com.melvovia.douxia.module.bean.BankListBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.widget.EditTextWithDel;
import com.melvovia.douxia.widget.dialog.ChooseBankDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the cash-out account: the way to be paid, chosen in ChooseBankDialog from the server's list
 * (Alipay or a bank, isBank 1), the account holder's name and the account or card number. Saved
 * with setCapitalAccount; the result carries bankCode, bankName, accountName and accountNo back.
 * Extras "accountName" and "accountNo" fill the fields in.
 */
public class CashBankAccountActivity extends SimpleActivity {

    /**
     * These views are never assigned in this class; they are set through the ButterKnife binder
     * that CashBankAccountActivity_ViewBinder returns.
     */
    ImageView mIvReturn;
    TextView mTvTitle;
    TextView mTvRight;
    ImageView mIvTitleRight;
    TextView mTvName;
    EditTextWithDel mEdtAlipayName;
    TextView mTvAccount;
    EditTextWithDel mEdtAlipayAccount;
    RelativeLayout mLayoutChooseBank;
    Button mBtnComplete;
    TextView mBankTvName;
    TextView mBankTvChoose;

    /**
     * The dialog's adapter renders this same list, so the isChecked flags on its items hold the
     * dialog's selection. They stay set between openings until a reload replaces the items.
     */
    private final List<BankItem> banks = new ArrayList<>();
    /**
     * Null until the dialog's button is pressed with a bank checked. saveAccount refuses to send
     * while it is null, and its bankCode is what setCapitalAccount receives.
     */
    private BankItem chosenBank;
    /**
     * Kept in a field so that the button's click listener, created before show() returns, can
     * dismiss the dialog later.
     */
    private Dialog bankDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_bank_account;
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.cash_account_title);
        Intent intent = getIntent();
        // An empty or missing extra is skipped, and the field is left as inflated.
        if (!TextUtils.isEmpty(intent.getStringExtra("accountName"))) {
            mEdtAlipayName.setText(intent.getStringExtra("accountName"));
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("accountNo"))) {
            mEdtAlipayAccount.setText(intent.getStringExtra("accountNo"));
        }
        // Fetched up front so that the list is usually ready by the time the user taps the choose
        // row.
        loadBanks();
    }

    private void loadBanks() {
        addDisposable(mApiService.getBankList()
                .compose(RxSchedulers.<HttpResponse<BankListBean>>ioToMain())
                .compose(RxSchedulers.<BankListBean>handleResult())
                .subscribeWith(new ApiSubscriber<BankListBean>(this) {
                    @Override
                    public void onNext(BankListBean result) {
                        // Cleared first so that a reload replaces the items instead of appending
                        // to them. A null result or list leaves the list empty, and the next
                        // chooseBank then requests it again.
                        banks.clear();
                        if (result != null && result.list != null) {
                            banks.addAll(result.list);
                        }
                    }
                }));
    }

    /**
     * Handles the return button, the choose row and the complete button; any other id does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.layout_choose_bank:
                chooseBank();
                break;
            case R.id.btn_complete:
                saveAccount();
                break;
        }
    }

    /**
     * One bank checked at a time; the dialog's button takes the checked one.
     */
    private void chooseBank() {
        // An empty list means the first load has not arrived or has failed. The user gets a notice
        // and a new request starts, but the tap is not repeated, so the user must tap again.
        if (banks.isEmpty()) {
            ToastUtils.show(getString(R.string.cash_no_bank));
            loadBanks();
            return;
        }
        final BaseQuickAdapter<BankItem, BaseViewHolder> adapter =
                new BaseQuickAdapter<BankItem, BaseViewHolder>(R.layout.item_choose_bank, banks) {
                    @Override
                    protected void convert(BaseViewHolder helper, BankItem item) {
                        helper.setText(R.id.tv_bank_name, item.bankName);
                        CheckBox check = helper.getView(R.id.cb_bank);
                        check.setChecked(item.isChecked);
                    }
                };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                // For example, tapping position 2 in a list of four leaves only item 2 checked, so
                // this listener never leaves more than one item checked.
                for (int i = 0; i < banks.size(); i++) {
                    banks.get(i).isChecked = i == position;
                }
                adapter.notifyDataSetChanged();
            }
        });
        bankDialog = new ChooseBankDialog.Builder(this).setAdapter(adapter).setButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If nothing is checked, nothing changes: the dialog closes and chosenBank keeps
                // its earlier value.
                for (BankItem bank : banks) {
                    if (bank.isChecked) {
                        showBank(bank);
                    }
                }
                bankDialog.dismiss();
            }
        }).show();
    }

    private void showBank(BankItem bank) {
        chosenBank = bank;
        mBankTvName.setText(bank.bankName);
        mBankTvChoose.setText(R.string.cash_change_bank);
        // An isBank of 1 labels the fields as card holder and card number; any other value uses
        // the real-name and Alipay labels.
        boolean isBank = bank.isBank == 1;
        mTvName.setText(isBank ? R.string.cash_card_holder : R.string.cash_real_name);
        mTvAccount.setText(isBank ? R.string.cash_card_no : R.string.cash_alipay_no);
    }

    private void saveAccount() {
        // Both values are trimmed, so a name made only of spaces counts as empty.
        final String name = mEdtAlipayName.getText().toString().trim();
        final String accountNo = mEdtAlipayAccount.getText().toString().trim();
        // The checks run in the order bank, name, number, so only the first missing value is
        // reported.
        if (chosenBank == null) {
            ToastUtils.show(getString(R.string.cash_choose_bank));
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(getString(R.string.cash_input_name));
            return;
        }
        if (TextUtils.isEmpty(accountNo)) {
            ToastUtils.show(getString(R.string.cash_input_account));
            return;
        }
        addDisposable(mApiService.setCapitalAccount(chosenBank.bankCode, name, accountNo)
                .compose(RxSchedulers.<HttpResponse<Object>>ioToMain())
                .compose(RxSchedulers.<Object>handleResult())
                .subscribeWith(new ApiSubscriber<Object>(this, true, true) {
                    @Override
                    public void onNext(Object o) {
                        // Returns exactly the values that were saved; the cash-out screen reads
                        // bankCode from this result.
                        Intent data = new Intent();
                        data.putExtra("bankCode", chosenBank.bankCode);
                        data.putExtra("bankName", chosenBank.bankName);
                        data.putExtra("accountName", name);
                        data.putExtra("accountNo", accountNo);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }));
    }
}
