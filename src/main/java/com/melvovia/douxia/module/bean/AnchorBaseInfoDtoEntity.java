/*
 * Holds the extended profile as int codes and measures plus two free-text fields, character and
 * oftenGoArea. One constructor sets every field at once, and toString prints them all for logging.
 * Nothing here checks a range or maps a code to text, so any int, including 0, is kept as given.
 */
package com.melvovia.douxia.module.bean;

/**
 * Extended profile fields (figure, star sign, emotion...) sent and read as anchorBaseInfoDto.
 */
public class AnchorBaseInfoDtoEntity {
    public int acceptDateType;
    public String character;
    /**
     * emotionStatus, bloodType, chestCupType and constellationType are codes kept as ints; nothing
     * in this class turns them into labels.
     */
    public int emotionStatus;
    public int bloodType;
    public int chestCupType;
    public int constellationType;
    public int height;
    public int hips;
    public int waistline;
    public String oftenGoArea;
    public int weight;

    /**
     * Same order as the fields.
     */
    public AnchorBaseInfoDtoEntity(int acceptDateType, String character, int emotionStatus, int bloodType,
                                   int chestCupType, int constellationType, int height, int hips,
                                   int waistline, String oftenGoArea, int weight) {
        // Copies each argument as given with no check or trimming, so a zero, a negative value or
        // a null string is stored unchanged.
        this.acceptDateType = acceptDateType;
        this.character = character;
        this.emotionStatus = emotionStatus;
        this.bloodType = bloodType;
        this.chestCupType = chestCupType;
        this.constellationType = constellationType;
        this.height = height;
        this.hips = hips;
        this.waistline = waistline;
        this.oftenGoArea = oftenGoArea;
        this.weight = weight;
    }

    /**
     * Prints every field, with text fields quoted; a null text field prints as 'null'.
     */
    @Override
    public String toString() {
        return "AnchorBaseInfoDtoEntity{" +
                "acceptDateType=" + acceptDateType +
                ", character='" + character + '\'' +
                ", emotionStatus=" + emotionStatus +
                ", bloodType=" + bloodType +
                ", chestCupType=" + chestCupType +
                ", constellationType=" + constellationType +
                ", height=" + height +
                ", hips=" + hips +
                ", waistline=" + waistline +
                ", oftenGoArea='" + oftenGoArea + '\'' +
                ", weight=" + weight +
                '}';
    }
}
