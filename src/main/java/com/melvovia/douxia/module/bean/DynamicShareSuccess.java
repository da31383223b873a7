package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's shareDynamicSuccess. No caller reads its fields.
 */
public class DynamicShareSuccess {
}
