/*
 * Stand-in for the AMap SDK's Projection, for this app: converts between screen pixels and
 * coordinates around the camera centre, with 256 * 2^zoom pixels per 360 degrees on both axes.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class Projection {

    private final LatLng center;
    private final double pixelsPerDegree;
    private final int width;
    private final int height;

    Projection(LatLng center, float zoom, int width, int height) {
        this.center = center;
        this.pixelsPerDegree = 256 * Math.pow(2, zoom) / 360;
        this.width = width;
        this.height = height;
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(center.latitude - (point.y - height / 2.0) / pixelsPerDegree,
                center.longitude + (point.x - width / 2.0) / pixelsPerDegree);
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(width / 2.0 + (latLng.longitude - center.longitude) * pixelsPerDegree),
                (int) Math.round(height / 2.0 - (latLng.latitude - center.latitude) * pixelsPerDegree));
    }
}
