package com.melvovia.douxia.module.bean;

/**
 * 赠送礼物话单成功
 */

public class SendGiftSuccessData {
}
