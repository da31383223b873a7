/*
 * Holds a message signature and nonce; toJsonExt concatenates both values verbatim into a two-key
 * JSON string.
 */
package com.melvovia.douxia.module.bean;

/**
  * 信令中的信息
 */

public class SignalExBean {
    /**
     * msgSig : 签名key
     * nonce : 随机字符串
     */
    public String msgSig;
    public String nonce;

    public String toJsonExt() {
        return "{\"msgSig\":\"" + msgSig + "\",\"nonce\":\"" + nonce + "\"}";
    }
}
