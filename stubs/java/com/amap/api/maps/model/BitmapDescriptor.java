/*
 * Stand-in for the AMap SDK's BitmapDescriptor, for this app: a marker icon given by a resource id.
 */
package com.amap.api.maps.model;

public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
