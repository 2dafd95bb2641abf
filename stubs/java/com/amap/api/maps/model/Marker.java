/*
 * Stand-in for the AMap SDK's Marker, for this app: a marker kept in its AMap's marker list.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker {

    private final AMap map;
    private final MarkerOptions options;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    /** 从地图上移除 */
    public void remove() {
        map.getMarkers().remove(this);
    }
}
