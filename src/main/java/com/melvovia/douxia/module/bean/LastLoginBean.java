package com.melvovia.douxia.module.bean;

public class LastLoginBean {

    /**
     * createTime : 0
     * customerId :
     * appVersion : 40
     * deviceId :
     * deviceModel :
     * deviceType : 2
     * id : 95
     * latitude :
     * loginCity :
     * loginCountry :
     * loginIp :
     * loginProvince :
     * loginType : 2
     * longitude :
     * updateTime : 0
     */

    public int appVersion;
    /**
     * Both timestamps are longs, so they can hold millisecond-sized values.
     */
    public long createTime;
    /**
     * The id is an int here, but other login beans carry customerId as a String.
     */
    public int customerId;
    public String deviceId;
    public String deviceModel;
    public int deviceType;
    public int id;
    /**
     * Coordinates are doubles here, while the login request beans send them as Strings.
     */
    public double latitude;
    public String loginCity;
    public String loginCountry;
    public String loginIp;
    public String loginProvince;
    public int loginType;
    public double longitude;
    public long updateTime;

}
