/*
 * Holds one count; zero means there are no new dynamics from followed customers.
 */
package com.melvovia.douxia.module.bean;

/**
 * Count of new dynamics from followed customers.
 */
public class FollowNumBean {
    public int number;
}
