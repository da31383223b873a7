/*
 * Holds one music track: a play URL, a name, a local path, a category, a cover image URL, an int
 * duration and an int sort id. Callers build it either with all seven values or empty and then
 * fill it through the setters, and toString prints every field.
 */
package com.melvovia.douxia.module.db;

public class MusicBean {

    public String musicUrl;                                                    //  播放地址
    public String musicName;                                                   //  音乐名称
    public String musicLocal;
    public String musicType;                                                   //  音乐分类
    public String imgUrl;
    public int musicTime;                                                      //  音乐时长
    public int sortId;

    /**
     * Parameters follow the field declaration order, so positional arguments line up with the
     * fields.
     */
    public MusicBean(String musicUrl, String musicName, String musicLocal, String musicType, String imgUrl, int musicTime, int sortId) {
        this.musicUrl = musicUrl;
        this.musicName = musicName;
        this.musicLocal = musicLocal;
        this.musicType = musicType;
        this.imgUrl = imgUrl;
        this.musicTime = musicTime;
        this.sortId = sortId;
    }

    /**
     * Leaves strings null and ints 0.
     */
    public MusicBean() {
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getMusicLocal() {
        return musicLocal;
    }

    public void setMusicLocal(String musicLocal) {
        this.musicLocal = musicLocal;
    }

    public String getMusicType() {
        return musicType;
    }

    public void setMusicType(String musicType) {
        this.musicType = musicType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getMusicTime() {
        return musicTime;
    }

    public void setMusicTime(int musicTime) {
        this.musicTime = musicTime;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    /**
     * Text fields appear in single quotes and ints without them. For example, musicTime=30 prints
     * bare, and a null musicLocal prints as musicLocal='null'.
     */
    @Override
    public String toString() {
        return "MusicBean{" +
                "musicUrl='" + musicUrl + '\'' +
                ", musicName='" + musicName + '\'' +
                ", musicLocal='" + musicLocal + '\'' +
                ", musicType='" + musicType + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", musicTime=" + musicTime +
                ", sortId=" + sortId +
                '}';
    }
}
