/*
 * Packs a real name, an ID card number and a business number into one request object.
 */
package com.melvovia.douxia.module.bean;

public class ZmCertifyCallbackRequest {

    public String idCard;
    public String realName;
    public String biz_no;

    /**
     * Takes the name before the ID card, the reverse of the order the fields are declared in, so
     * positional calls must follow this parameter order.
     */
    public ZmCertifyCallbackRequest( String realName, String idCard, String biz_no ) {
        this.idCard = idCard;
        this.realName = realName;
        this.biz_no = biz_no;
    }
}
