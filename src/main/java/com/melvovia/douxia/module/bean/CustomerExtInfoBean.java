/*
 * Holds extended profile traits: five strings such as signature and cities, and ten int codes for
 * privacy, body measures, constellation, blood type, emotion and dating preference.
 */
package com.melvovia.douxia.module.bean;

public class CustomerExtInfoBean {

    public String signature;
    public String currentCity;
    public String oftenGoArea;
    public String registerCity;
    public String character;

    public int privateStatus;
    public int chestCupType;
    public int constellationType;
    public int weight;
    public int acceptDateType;
    public int bloodType;
    public int emotionStatus;
    public int hips;
    public int waistline;
    public int height;
}
