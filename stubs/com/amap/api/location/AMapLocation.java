// Plain stand-in for AMap's location SDK (com.amap.api.location): one location result.
package com.amap.api.location;

public class AMapLocation {

    /** No fix could be had (the stand-in has no positioning). */
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;

    private int errorCode;
    private String errorInfo = "success";
    private String country = "";
    private String province = "";
    private String city = "";
    private double latitude;
    private double longitude;

    public AMapLocation(String provider) {
    }

    /** A successful fix, as a test gives one. */
    public static AMapLocation fix(String province, String city, double latitude, double longitude) {
        AMapLocation location = new AMapLocation("lbs");
        location.country = "中国";
        location.province = province;
        location.city = city;
        location.latitude = latitude;
        location.longitude = longitude;
        return location;
    }

    static AMapLocation noFix() {
        AMapLocation location = new AMapLocation("lbs");
        location.errorCode = ERROR_CODE_FAILURE_LOCATION;
        location.errorInfo = "no location fix";
        return location;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
