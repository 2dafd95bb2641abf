/*
 * Stand-in for the AMap location SDK's AMapLocationClient, for this app: startLocation posts one
 * fix to the listener on the main thread, at the system properties amap.latitude / amap.longitude
 * (default: Hangzhou Wulin Square, 30.2719, 120.1642).
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(new AMapLocation(
                        Double.parseDouble(System.getProperty("amap.latitude", "30.2719")),
                        Double.parseDouble(System.getProperty("amap.longitude", "120.1642"))));
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
