package com.melvovia.douxia.module.bean;

/**
 * Request body of ApiService's getChickenSoupLike. No caller reads or sets its fields.
 */
public class DynamicRewLikePost {
}
