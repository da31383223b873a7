package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getExchangeNoteHome. No caller reads or sets its fields.
 */
public class ExchangeNoteHome {
}
