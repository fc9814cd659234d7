/*
 * A stand-in for the Baidu map SDK's TransitRouteLine: one transit route.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class TransitRouteLine extends RouteLine {
}
