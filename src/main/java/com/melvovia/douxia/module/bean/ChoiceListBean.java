/*
 * Plain data holder for one photo pendant entry, with its price, charge type, expiry, status and a
 * flag for more entries.
 */
package com.melvovia.douxia.module.bean;

public class ChoiceListBean {
    public int id;
    public String photoPendantUrl;
    public int pendantStatus;
    public int chargeType;
    public String photoUrl;
    public String price;
    public String expirationTime;
    public String pendantNickname;
    public boolean isMore;
}
