/*
 * Stand-in for the AMap search SDK's PoiItem, for this app: a named place (title, district as
 * snippet) and its point.
 */
package com.amap.api.services.core;

public class PoiItem {

    private final String title;
    private final String snippet;
    private final LatLonPoint latLonPoint;

    public PoiItem(String title, String snippet, LatLonPoint latLonPoint) {
        this.title = title;
        this.snippet = snippet;
        this.latLonPoint = latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
