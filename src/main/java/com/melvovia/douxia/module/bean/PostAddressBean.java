/*
 * Delivery address record whose setters each assign one field and return this, so a caller can
 * build an address in one chain, e.g. new PostAddressBean().setName(n).setMobile(m).setId(3).
 */
package com.melvovia.douxia.module.bean;

/**
  * 快递地址实体类
 */
public class PostAddressBean {
    public String receiveName; // 接收人
    public String mobile; // 联系方式
    public String province;//省份
    public String city;// 市
    public String county;// 区县
    public String detail;// 详细地址
    public int id; // 地址id

    /**
     * Writes receiveName; the setter name leaves out the "receive" prefix of the field.
     */
    public PostAddressBean setName(String receiveName) {
        this.receiveName = receiveName;
        return this;
    }

    public PostAddressBean setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public PostAddressBean setProvince(String province) {
        this.province = province;
        return this;
    }

    public PostAddressBean setCity(String city) {
        this.city = city;
        return this;
    }

    public PostAddressBean setCounty(String county) {
        this.county = county;
        return this;
    }

    public PostAddressBean setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    /**
     * id is a primitive int, so an address that has never been given one reads 0.
     */
    public PostAddressBean setId(int id) {
        this.id = id;
        return this;
    }
}
