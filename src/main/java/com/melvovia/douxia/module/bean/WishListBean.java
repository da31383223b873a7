/*
 * Holds the user's own gift id and wish id with a list of wishes.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class WishListBean {

    public String myGiftId;
    public String myWishGiftId;
    public List<WishGiftBean> wishGiftList;
}
