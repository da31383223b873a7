package com.melvovia.douxia.module.bean;

/**
 * Request body of ApiService's doAccusation. No caller reads or sets its fields.
 */
public class DoReportBean {
}
