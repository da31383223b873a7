// Plain stand-in for AMap's location SDK (com.amap.api.location): receives the location results.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
