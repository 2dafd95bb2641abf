/*
 * Stand-in for the AMap SDK's CameraUpdate, for this app: a new centre and/or zoom level; a null
 * target or a NaN zoom leaves that part of the camera unchanged.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
