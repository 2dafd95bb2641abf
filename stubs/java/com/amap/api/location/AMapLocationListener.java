/*
 * Stand-in for the AMap location SDK's AMapLocationListener, for this app: receives fixes.
 */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
