/*
 * Wraps a list of PostAddressBean entries under addressList.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class MyAddressBean {

    public List<PostAddressBean> addressList;
}
