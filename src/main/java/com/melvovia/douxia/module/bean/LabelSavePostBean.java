/*
 * Carries one label application as a request body: a label id and name plus a video's URL, cover
 * URL and duration. All five values are set through the single constructor and read through public
 * fields.
 */
package com.melvovia.douxia.module.bean;

/**
 * 标签
 */
public class LabelSavePostBean {

    /**
     * labelId : 100
     * labelApplyVideoUrl :
     * labelApplyVideoCoverUrl :
     * labelApplyVideoDuration : 60000
     * labelName :
     */

    public int labelId;
    public String labelApplyVideoUrl;
    public String labelApplyVideoCoverUrl;
    public long labelApplyVideoDuration;
    public String labelName;

    /**
     * Assigns each argument to the field of the same name unchanged; a null string is stored as
     * given.
     */
    public LabelSavePostBean(int labelId, String labelApplyVideoUrl, String labelApplyVideoCoverUrl, long labelApplyVideoDuration, String labelName) {
        this.labelId = labelId;
        this.labelApplyVideoUrl = labelApplyVideoUrl;
        this.labelApplyVideoCoverUrl = labelApplyVideoCoverUrl;
        this.labelApplyVideoDuration = labelApplyVideoDuration;
        this.labelName = labelName;
    }
}
