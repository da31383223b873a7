package com.melvovia.douxia.ui.order.module;

/**
 * Response data of ApiService's createWxOrder. No caller reads or sets its fields.
 */
public class WxOrderBean {
}
