/*
 * Holds three public fields describing an image folder; count starts at zero.
 */
package com.melvovia.douxia.ui.mine.module;

public class ImageFolder {
    //文件夹的名字
    public String folderName;
    //文件夹的第一张图片路径
    public String firstImagePath;
    //文件夹下图片的数量
    public int count;

}
