/*
 * A stand-in for the Baidu map SDK's WalkingRouteResult: the walking routes found (none when error
 * is not NO_ERROR).
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteResult extends SearchResult {
    private final List<WalkingRouteLine> routeLines = new ArrayList<WalkingRouteLine>();

    /**
     * Nothing in this stub adds to this list, unlike the Baidu SDK, where a search fills it.
     */
    public List<WalkingRouteLine> getRouteLines() {
        return routeLines;
    }
}
