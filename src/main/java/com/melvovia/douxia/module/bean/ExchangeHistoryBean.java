package com.melvovia.douxia.module.bean;

public class ExchangeHistoryBean {
}
