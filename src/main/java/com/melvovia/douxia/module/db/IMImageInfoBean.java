/*
 * Holds what is known about one chat image: its local path, remote and thumbnail URLs, MD5, an int
 * check result, a QR-code text, an error message, a check time and an upload type code. It is
 * Serializable, so Java serialization can write and read it, and toString prints every field.
 */
package com.melvovia.douxia.module.db;

import java.io.Serializable;

public class IMImageInfoBean implements Serializable {
    /**
     * A fixed serial version. Data written earlier stays readable while the fields stay
     * compatible, but changing this number makes that data fail to load with
     * InvalidClassException.
     */
    static final long serialVersionUID = -15515456;

    public String imageLocalPath;
    public String imageUrl;
    public String smallPic;
    public String imageMd5;                                                      //  图片的md5
    /**
     * An int code; it is 0 after the no-arg constructor.
     */
    public int isCheck;                                                          //  图片的接口检测
    public String qrCode;                                                        //  图片的二维码识别
    public String errorMsg;
    /**
     * A long; it is 0 after the no-arg constructor.
     */
    public long checkTime;
    public int upLoadType;                                                       //  图片上传接口类型

    /**
     * Copies all nine values as given, without checks.
     */
    public IMImageInfoBean(String imageLocalPath, String imageUrl, String smallPic, String imageMd5, int isCheck,
                            String qrCode, String errorMsg, long checkTime, int upLoadType) {
        this.imageLocalPath = imageLocalPath;
        this.imageUrl = imageUrl;
        this.smallPic = smallPic;
        this.imageMd5 = imageMd5;
        this.isCheck = isCheck;
        this.qrCode = qrCode;
        this.errorMsg = errorMsg;
        this.checkTime = checkTime;
        this.upLoadType = upLoadType;
    }

    public IMImageInfoBean() {
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getImageMd5() {
        return imageMd5;
    }

    public void setImageMd5(String imageMd5) {
        this.imageMd5 = imageMd5;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public long getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    public int getUpLoadType() {
        return upLoadType;
    }

    public void setUpLoadType(int upLoadType) {
        this.upLoadType = upLoadType;
    }

    /**
     * String fields appear in single quotes and numbers without them. A null string prints inside
     * the quotes, so an unset qrCode shows as qrCode='null'.
     */
    @Override
    public String toString() {
        return "IMImageInfoBean{" +
                "imageLocalPath='" + imageLocalPath + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", smallPic='" + smallPic + '\'' +
                ", imageMd5='" + imageMd5 + '\'' +
                ", isCheck=" + isCheck +
                ", qrCode='" + qrCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", checkTime=" + checkTime +
                ", upLoadType=" + upLoadType +
                '}';
    }
}
