/*
 * Describes one file to upload: its local path, a bucket sub-folder name derived from the upload
 * type, and an object name. Both full constructors map the type through getBucketSubName. The
 * path-only constructor also builds the object name from that prefix, MsApplication.p and the
 * current time, so uploadFilePath and uploadType must be set before getOssFileName runs.
 * ossAbsPath is not set anywhere in this class.
 */
package com.melvovia.douxia.module.bean;

import androidx.annotation.IntDef;

import com.melvovia.douxia.app.MsApplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

public class OssUploadBean {
    public static final int TYPE_USER_AUTH = 0; //认证图片上传
    public static final int TYPE_USER_HEADER = 1; //用户头像上传
    public static final int TYPE_USER_DYNAMIC = 2;  //动态上传
    public static final int TYPE_USER_ALBUM = 3; // 相册上传
    public static final int TYPE_IM_PHOTO = 4; // im图片
    public static final int TYPE_USER_LOG = 5; // 日志上传
    public static final int TYPE_USER_LIVE_CHECK= 6; // 开播检测上传
    public static final int TYPE_USER_REPORT= 7; // 用户举报上传图片
    public static final int TYPE_USER_DYNAMIC_VOICE = 10; //动态语音上传
    public static final int TYPE_USER_IDCARD_POS = 11; //身份证正面
    public static final int TYPE_USER_IDCARD_NES = 12; //身份证反面
    public static final int TYPE_USER_DYNAMIC_DIS = 13; //语音动态讨论
    public static final int TYPE_USER_AUDIO_PHOTO = 14; //专属语音头像背景
    public static final int TYPE_USER_AUDIO = 15; //专属语音
    public static final int TYPE_USER_VIDEO = 16; //视频上传
    public static final int TYPE_USER_SKILL = 17; //技能上传
    /**
     * TYPE_UNKNOW takes 8 even though it is declared last, and no constant takes 9.
     */
    public static final int TYPE_UNKNOW = 8; //未知图片上传

    /**
     * With SOURCE retention only tooling checks these values; at runtime an out-of-range int
     * reaches getBucketSubName's default branch.
     */
    @IntDef({TYPE_USER_AUTH,
            TYPE_USER_HEADER,
            TYPE_USER_DYNAMIC,
            TYPE_USER_ALBUM,
            TYPE_USER_LOG,
            TYPE_IM_PHOTO,
            TYPE_USER_LIVE_CHECK,
            TYPE_USER_REPORT,
            TYPE_USER_DYNAMIC_VOICE,
            TYPE_USER_IDCARD_POS,
            TYPE_USER_IDCARD_NES,
            TYPE_USER_DYNAMIC_DIS,
            TYPE_USER_AUDIO_PHOTO,
            TYPE_USER_AUDIO,
            TYPE_USER_VIDEO,
            TYPE_USER_SKILL,
            TYPE_UNKNOW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface UploadType {

    }

    public String bucketSubName;
    public String uploadFilePath;
    public String ossFileName;
    public String ossAbsPath;

    @UploadType
    private int uploadType;


    /**
     * Keeps the caller's object name exactly as given; only the bucket sub-name is derived.
     */
    public OssUploadBean(String ossFileName,String uploadFilePath,@UploadType int uploadType){
        this.bucketSubName = getBucketSubName(uploadType);
        this.ossFileName = ossFileName;
        this.uploadFilePath = uploadFilePath;
        this.uploadType = uploadType;
    }

    /**
     * uploadType and uploadFilePath are set before getOssFileName is called, because it reads
     * both; calling it earlier would dereference a null path.
     */
    public OssUploadBean(String uploadFilePath, @UploadType int uploadType) {
        this.uploadType = uploadType;
        this.uploadFilePath = uploadFilePath;
        this.bucketSubName = getBucketSubName(uploadType);
        this.ossFileName = getOssFileName();
    }

    public String getOssFileName() {
        // Takes the text from the last dot, including the dot, e.g. "/sdcard/a.jpg" gives ".jpg";
        // no dot, or a dot at index 0, gives an empty suffix.
        int index = uploadFilePath.lastIndexOf(".");
        String fileSuffix = "";
        if (index > 0) {
            fileSuffix = uploadFilePath.substring(index, uploadFilePath.length());
        }
        // Suffixes longer than five characters, dot included, are dropped: ".jpeg" stays, but
        // "/x.dir/file" yields ".dir/file", which is discarded.
        if (fileSuffix.length() > 5) {
            fileSuffix = "";
        }
        // Name shape is user_live_check_<p>_<o>_<millis><suffix>, where p and o are read from
        // MsApplication.
        if(uploadType == TYPE_USER_LIVE_CHECK){ //开播检测多一个标示
            return getBucketSubName(uploadType) + "_" + MsApplication.p + "_" + MsApplication.o + "_" + new Date().getTime() + fileSuffix;
        }
        // E.g. user_header_<p>_<millis>.jpg; names with the same type and MsApplication.p differ
        // only by timestamp and suffix.
        return getBucketSubName(uploadType) + "_" + MsApplication.p + "_" + new Date().getTime() + fileSuffix;
    }

    /**
     * Leaves every field at its default, so uploadType reads as 0 (TYPE_USER_AUTH) and
     * uploadFilePath is null until set.
     */
    public OssUploadBean(){}

    @UploadType
    public int getUploadType() {
        return uploadType;
    }

    @Override
    public String toString() {
        return "OssUploadBean{" +
                "bucketSubName='" + bucketSubName + '\'' +
                ", uploadFilePath='" + uploadFilePath + '\'' +
                ", ossFileName='" + ossFileName + '\'' +
                ", ossAbsPath='" + ossAbsPath + '\'' +
                '}';
    }

    /**
     * Reads no instance state. Both ID card sides share user_idcard, so their names differ only by
     * time, and TYPE_UNKNOW or any unlisted int maps to unknow.
     */
    public String getBucketSubName(@OssUploadBean.UploadType int bt) {
        switch (bt) {
            case TYPE_USER_AUTH:
                return "user_auth";
            case TYPE_USER_HEADER:
                return "user_header";
            case TYPE_USER_DYNAMIC:
                return "user_dynamic";
            case TYPE_USER_DYNAMIC_DIS:
                return "user_dynamic_discuss";
            case TYPE_USER_ALBUM:
                return "user_album";
            case TYPE_IM_PHOTO:
                return "user_im_photo";
            case TYPE_USER_LOG:
                return "user_log";
            case TYPE_USER_LIVE_CHECK:
                return "user_live_check";
            case TYPE_USER_REPORT:
                return "user_report";
            case TYPE_USER_DYNAMIC_VOICE:
                return "dynamic_voice";
            case TYPE_USER_IDCARD_POS:
            case TYPE_USER_IDCARD_NES:
                return "user_idcard";
            case TYPE_USER_AUDIO_PHOTO:
                return "user_audio_photo";
            case TYPE_USER_AUDIO:
                return "user_audio_chat";
            case TYPE_USER_VIDEO:
                return "user_video";
            case TYPE_USER_SKILL:
                return "user_skill";
            case TYPE_UNKNOW:
            default:
                return "unknow";
        }

    }
}
