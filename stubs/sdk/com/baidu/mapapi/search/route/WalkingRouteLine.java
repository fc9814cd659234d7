/*
 * A stand-in for the Baidu map SDK's WalkingRouteLine: one walking route.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class WalkingRouteLine extends RouteLine {
}
