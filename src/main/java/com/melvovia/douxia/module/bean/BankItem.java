/*
 * One bank entry with its codes and name; isChecked starts false on each new instance.
 */
package com.melvovia.douxia.module.bean;

public class BankItem {
    public int isBank;
    public String bankName;
    public String bankCode;
    public boolean isChecked=false;
}
