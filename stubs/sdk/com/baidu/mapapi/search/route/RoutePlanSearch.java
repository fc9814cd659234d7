/*
 * A stand-in for the Baidu map SDK's RoutePlanSearch (the route service cannot be reached here):
 * it answers each search from the two positions it is given, later on the main thread as the SDK
 * does, with one route straight from the start to the end; when
 * either position is missing (0,0: no fix) it answers RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        answer(result, result.getRouteLines(), new DrivingRouteLine(), option.from, option.to);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    /**
     * The option's city is ignored here, though the SDK needs it for a transit search.
     */
    public boolean transitSearch(TransitRoutePlanOption option) {
        final TransitRouteResult result = new TransitRouteResult();
        answer(result, result.getRouteLines(), new TransitRouteLine(), option.from, option.to);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTransitRouteResult(result);
            }
        });
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result = new WalkingRouteResult();
        answer(result, result.getRouteLines(), new WalkingRouteLine(), option.from, option.to);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetWalkingRouteResult(result);
            }
        });
        return true;
    }

    private static <T extends RouteLine> void answer(SearchResult result, List<T> lines, T line, PlanNode from,
            PlanNode to) {
        if (missing(from) || missing(to)) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return;
        }
        line.set(new RouteNode(from.location), new RouteNode(to.location));
        lines.add(line);
    }

    private static boolean missing(PlanNode node) {
        return node == null || node.location == null
                || (node.location.latitude == 0 && node.location.longitude == 0);
    }
}
