package com.melvovia.douxia.module.bean;

public class PayConfigBean {

    public String buyUrl;// 黄钻购买
    /**
     * Holds one of the PAY_* switch types declared below.
     */
    public int wxPaySwitchType;
    /**
     * Holds one of the PAY_* switch types declared below.
     */
    public int aliPaySwitchType;
    public String wxPayBuyUrl;//微信取消是h5充值的地址
    public String aliPayBugUrl;// 押金充值url
    public String withDrawUrl;// 押金提现url

    //支付开关类型  01:原生  02:h5  03:h5强制
    public static final int PAY_NATIVE = 1;//原生支付模式
    public static final int PAY_H5 = 2;//h5动态模式
    public static final int PAY_H5_FORCE = 3;//h5强制模式
}
