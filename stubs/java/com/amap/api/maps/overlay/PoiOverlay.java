/*
 * Stand-in for the AMap SDK's PoiOverlay, for this app: one marker per POI on the given AMap, and
 * a camera move that centres the POIs with a zoom level that fits their span.
 */
package com.amap.api.maps.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay {

    private final AMap map;
    private final List<PoiItem> pois;
    private final List<Marker> markers = new ArrayList<Marker>();

    public PoiOverlay(AMap map, List<PoiItem> pois) {
        this.map = map;
        this.pois = pois;
    }

    public void addToMap() {
        for (PoiItem poi : pois) {
            LatLonPoint p = poi.getLatLonPoint();
            markers.add(map.addMarker(new MarkerOptions().position(new LatLng(p.getLatitude(), p.getLongitude()))));
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public void zoomToSpan() {
        if (pois.isEmpty()) {
            return;
        }
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (PoiItem poi : pois) {
            LatLonPoint p = poi.getLatLonPoint();
            minLat = Math.min(minLat, p.getLatitude());
            maxLat = Math.max(maxLat, p.getLatitude());
            minLng = Math.min(minLng, p.getLongitude());
            maxLng = Math.max(maxLng, p.getLongitude());
        }
        double span = Math.max(maxLat - minLat, maxLng - minLng);
        float zoom = span == 0 ? 18 : (float) Math.max(3, Math.min(18, Math.floor(Math.log(360 / span) / Math.log(2))));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2), zoom));
    }
}
