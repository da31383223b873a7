/*
 * Holds text prompts for the wish list, plus gold-coin style URLs for boys and girls.
 */
package com.melvovia.douxia.module.bean;

/**
 * 上传提示码bean
 *
 */

public class PromptCopyBean {

    public String signatureCopyWriting; //心愿单签名标语
    public String nicknameCopyWriting; //心愿单昵称标语
    public String nicknamePassCopyWriting; //昵称审核通过标语
    public String goldBoyUrl;//心愿单获取金币样式
    public String goldGirlUrl;//心愿单获取金币样式（女）

}
