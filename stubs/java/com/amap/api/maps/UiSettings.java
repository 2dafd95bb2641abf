/*
 * Stand-in for the AMap SDK's UiSettings, for this app: remembers whether the my-location button
 * is shown.
 */
package com.amap.api.maps;

public class UiSettings {

    private boolean myLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
