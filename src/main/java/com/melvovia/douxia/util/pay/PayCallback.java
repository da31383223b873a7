package com.melvovia.douxia.util.pay;

public interface PayCallback {
}
