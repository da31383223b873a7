package com.melvovia.douxia.module.bean;

/**
 * Request body of ApiService's setVoiceCustomer. No caller reads or sets its fields.
 */
public class AudioSetReq {
}
