/*
 * Stand-in for the AMap location SDK's AMapLocationClientOption, for this app: the options it sets.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    /**
     * Nothing reads these private fields, so no option affects a fix.
     */
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean needAddress = true;
    private long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public enum AMapLocationMode { Hight_Accuracy }
}
