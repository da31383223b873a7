/*
 * Wrapper whose single list field carries the BankItem entries of a response.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class BankListBean {
    public List<BankItem> list;
}
