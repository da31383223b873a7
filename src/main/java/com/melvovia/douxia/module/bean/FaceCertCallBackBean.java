package com.melvovia.douxia.module.bean;

/**
 * Request body of ApiService's postFaceCertificationCallback. No caller reads or sets its fields.
 */
public class FaceCertCallBackBean {
}
