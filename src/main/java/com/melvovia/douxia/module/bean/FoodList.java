package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getFoodList. No caller reads or sets its fields.
 */
public class FoodList {
}
