/*
 * A stand-in for OverlayManager of the Baidu map SDK's overlay sample code (overlayutil): puts
 * the overlays a subclass makes on the map (the stand-in map draws nothing).
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager {
    final BaiduMap baiduMap;

    OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public abstract List<OverlayOptions> getOverlayOptions();

    /**
     * Each call adds the overlays again over earlier ones; the sample's addToMap first removes
     * what it added before.
     */
    public final void addToMap() {
        for (OverlayOptions options : getOverlayOptions()) {
            baiduMap.addOverlay(options);
        }
    }

    /** A route's start and end markers, with the icons given (null: the map's default marker). */
    static List<OverlayOptions> routeMarkers(RouteLine line, BitmapDescriptor start, BitmapDescriptor end) {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        if (line != null) {
            options.add(new MarkerOptions().position(line.getStarting().getLocation()).icon(start));
            options.add(new MarkerOptions().position(line.getTerminal().getLocation()).icon(end));
        }
        return options;
    }
}
