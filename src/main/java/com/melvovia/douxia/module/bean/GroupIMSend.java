package com.melvovia.douxia.module.bean;

/**
 * Request body of ApiService's sendGroupImAppoint. No caller reads or sets its fields.
 */
public class GroupIMSend {
}
