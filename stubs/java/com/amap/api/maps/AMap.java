/*
 * Stand-in for the AMap SDK's AMap, for this app: draws nothing; it keeps the markers, polylines,
 * camera and listeners it is given and exposes them through getters for tests. The camera starts
 * at Beijing, zoom 10. The my-location layer, when enabled, activates the location source and
 * keeps the last location it reports.
 */
package com.amap.api.maps;

import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    private final View view;
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Polyline> polylines = new ArrayList<Polyline>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng cameraTarget = new LatLng(39.90923, 116.397428);
    private float cameraZoom = 10;
    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private Location myLocation;
    OnMapTouchListener onMapTouchListener;

    AMap(View view) {
        this.view = view;
    }

    /**
     * Nothing is drawn: the marker is only appended to the list that getMarkers returns.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            cameraZoom = update.zoom;
        }
    }

    /** 清除标记和折线 */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** 打开时启动定位源，定位结果记为我的位置 */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled && locationSource != null) {
            locationSource.activate(location -> myLocation = location);
        }
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        onMapTouchListener = listener;
    }

    /**
     * Uses a linear scale around the camera centre rather than the SDK's Mercator projection, so
     * screen latitude is not stretched.
     */
    public Projection getProjection() {
        return new Projection(cameraTarget, cameraZoom, view.getWidth(), view.getHeight());
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public float getCameraZoom() {
        return cameraZoom;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }
}
