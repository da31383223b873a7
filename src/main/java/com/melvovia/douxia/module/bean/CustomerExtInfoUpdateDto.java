/*
 * Carries the twelve extended profile traits sent when they are edited; one constructor sets them
 * all at once and toString prints them.
 */
package com.melvovia.douxia.module.bean;

public class CustomerExtInfoUpdateDto {
        public int chestCupType;
        public String character;
        public int emotionStatus;
        public int hips;
        public String signature;
        public int waistline;
        public int constellationType;
        public int weight;
        public int acceptDateType;
        public int bloodType;
        public String oftenGoArea;
        public int height;

        /**
         * All twelve values are positional, and ints and strings are mixed in an order unlike
         * CustomerExtInfoBean's; swapping hips and waistline still compiles because both are ints,
         * so hips 60 and waistline 90 would go out reversed with no error.
         */
        public CustomerExtInfoUpdateDto(int chestCupType, String character, int emotionStatus, int hips, String signature, int waistline, int constellationType, int weight, int acceptDateType, int bloodType, String oftenGoArea, int height) {
            this.chestCupType = chestCupType;
            this.character = character;
            this.emotionStatus = emotionStatus;
            this.hips = hips;
            this.signature = signature;
            this.waistline = waistline;
            this.constellationType = constellationType;
            this.weight = weight;
            this.acceptDateType = acceptDateType;
            this.bloodType = bloodType;
            this.oftenGoArea = oftenGoArea;
            this.height = height;
        }

        /**
         * Lists every field in constructor order and quotes only the three string fields.
         */
        @Override
        public String toString() {
            return "CustomerExtInfoUpdateDto{" +
                    "chestCupType=" + chestCupType +
                    ", character='" + character + '\'' +
                    ", emotionStatus=" + emotionStatus +
                    ", hips=" + hips +
                    ", signature='" + signature + '\'' +
                    ", waistline=" + waistline +
                    ", constellationType=" + constellationType +
                    ", weight=" + weight +
                    ", acceptDateType=" + acceptDateType +
                    ", bloodType=" + bloodType +
                    ", oftenGoArea='" + oftenGoArea + '\'' +
                    ", height=" + height +
                    '}';
        }
    }
