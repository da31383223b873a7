/*
 * Holds one count; zero means there are no new messages.
 */
package com.melvovia.douxia.module.bean;

/**
 * Count of new messages on the user's dynamics.
 */
public class DynamicNewsNumberBean {
    public int newsNumber;
}
