/*
 * Stand-in for the AMap SDK's Polyline, for this app: a line added to an AMap, read back through
 * its options.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {

    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<LatLng>(options.getPoints());
    }

    public float getWidth() {
        return options.getWidth();
    }

    public int getColor() {
        return options.getColor();
    }

    public boolean isVisible() {
        return options.isVisible();
    }
}
