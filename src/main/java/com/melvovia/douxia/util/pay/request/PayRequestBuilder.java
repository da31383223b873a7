package com.melvovia.douxia.util.pay.request;

public class PayRequestBuilder {
}
