package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's createCustomerCertify. No caller reads or sets its fields.
 */
public class GenerateCertifyBean {
}
