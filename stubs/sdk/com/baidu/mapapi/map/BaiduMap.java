// Stand-in for the Baidu map SDK's BaiduMap: keeps the state the app sets (camera, my-location
// data, overlays, info window) and reports each camera change to the status listener at once.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    private MapStatus status = new MapStatus(new com.baidu.mapapi.model.LatLng(39.915, 116.404), 12f);
    private MyLocationData locationData;
    private boolean myLocationEnabled;
    private OnMapStatusChangeListener listener;
    private final List<Overlay> overlays = new ArrayList<>();
    private InfoWindow infoWindow;

    BaiduMap(MapView view) { this.view = view; }

    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public void setMyLocationData(MyLocationData data) { locationData = data; }
    public MapStatus getMapStatus() { return status; }
    public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) { listener = l; }

    public void setMapStatus(MapStatusUpdate update) { animateMapStatus(update); }

    /**
     * Applied at once, all three listener calls made before returning; the Baidu SDK animates over
     * time.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        if (listener != null) listener.onMapStatusChangeStart(status);
        status = update.apply(status);
        if (listener != null) {
            listener.onMapStatusChange(status);
            listener.onMapStatusChangeFinish(status);
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = new Overlay(options);
        overlays.add(overlay);
        return overlay;
    }

    /**
     * Position and yOffset are ignored: the view is just added to the MapView.
     */
    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        view.addView(window.view);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) view.removeView(infoWindow.view);
        infoWindow = null;
    }

    public void clear() {
        overlays.clear();
        hideInfoWindow();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);
        void onMapStatusChange(MapStatus status);
        void onMapStatusChangeFinish(MapStatus status);
    }
}
