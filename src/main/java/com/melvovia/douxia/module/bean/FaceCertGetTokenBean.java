package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's postFaceCertificationToken. No caller reads or sets its fields.
 */
public class FaceCertGetTokenBean {
}
