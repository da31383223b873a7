package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's noteExchange. No caller reads or sets its fields.
 */
public class ExchangeNote {
}
