package com.melvovia.douxia.ui.order.activity;

/**
 * The cash-out screen as the mine tab opens it (提现). The account paid to, an Alipay account or a
 * bank card, is the one the user sets through CashBankAccountActivity, so this is
 * CashBankCardActivity itself; ButterKnife binds it through that class's binder.
 */
public class CashAlipayActivity extends CashBankCardActivity {
}
