/*
 * A stand-in for the Baidu map SDK's BaiduMap (a renderer, which cannot run here): it draws
 * nothing; it keeps the overlays and the info window the app puts on the map, so that what the
 * map would show can be read (getOverlays, getInfoWindow).
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
    private InfoWindow infoWindow;

    /**
     * Returns nothing, while the SDK's addOverlay returns the Overlay it put on the map.
     */
    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }

    public void clear() {
        overlays.clear();
        infoWindow = null;
    }

    /** What the map would draw, in the order added. */
    public List<OverlayOptions> getOverlays() {
        return overlays;
    }

    /** The info window shown, or null. */
    public InfoWindow getInfoWindow() {
        return infoWindow;
    }
}
