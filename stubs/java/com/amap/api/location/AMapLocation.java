/*
 * Stand-in for the AMap location SDK's AMapLocation, for this app: a successful fix (error code 0)
 * with no address text.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public AMapLocation(double latitude, double longitude) {
        super("gps");
        setLatitude(latitude);
        setLongitude(longitude);
    }

    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    public String getAddress() {
        return "";
    }
}
