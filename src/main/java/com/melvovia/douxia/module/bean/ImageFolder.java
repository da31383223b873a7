/*
 * Summary of one image folder: path of its first image, its name and its image count.
 */
package com.melvovia.douxia.module.bean;

public class ImageFolder {

    /**
     * 第一张图片的地址
     */
    public String firstImagePath;
    /**
     * 文件夹名
     */
    public String folderName;
    /**
     * 文件夹中图片个数
     */
    public int count;
}
