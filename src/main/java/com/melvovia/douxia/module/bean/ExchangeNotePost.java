package com.melvovia.douxia.module.bean;

/**
 * Request body of ApiService's getExchangeNote. No caller reads or sets its fields.
 */
public class ExchangeNotePost {
}
