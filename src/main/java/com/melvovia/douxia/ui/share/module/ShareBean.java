package com.melvovia.douxia.ui.share.module;

/**
 * Response data of ApiService's getMyInvitedData. No caller reads or sets its fields.
 */
public class ShareBean {
}
