package com.melvovia.douxia.util.rx;

public class RxSchedulers {
}
