package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getHouseList. No caller reads or sets its fields.
 */
public class HouseList {
}
