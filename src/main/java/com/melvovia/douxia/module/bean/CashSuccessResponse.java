/*
 * Serializable result of a cash-out request: a status code, its display text, the amounts and the
 * target account.
 */
package com.melvovia.douxia.module.bean;

import java.io.Serializable;

public class CashSuccessResponse  implements  Serializable{

    /**
     * Codes are strings, so a withdrawCheckStatus of "3" matches NEED_FACE_VER only through String
     * equality.
     */
    public static final String SUCCESS = "1";
    public static final String NAME_INCONSISTENT = "2";
    public static final String NEED_FACE_VER = "3";
    public static final String VER_ING = "4";

    /**
     * 1 提现成功
     * 2 提现失败-姓名不一致
     * 3 提现失败-需要人脸验证
     * 4 验证中
     */

    public String withdrawCheckStatus;
    /**
     * Text to display for the status code above.
     */
    public String withdrawCheckStatusText;
    public String price;
    public String realPrice;
    public String serviceCharge;
    public String accountNo;
    public String bankName;

}
