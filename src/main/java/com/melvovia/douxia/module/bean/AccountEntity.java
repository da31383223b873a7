/*
 * Carries the user's two balances as text and the note count as a whole number.
 */
package com.melvovia.douxia.module.bean;

/**
 * The user's balances as the mine screen shows them.
 */
public class AccountEntity {
    public String gainsBal;
    public String rechargeBal;
    public int notes;
}
