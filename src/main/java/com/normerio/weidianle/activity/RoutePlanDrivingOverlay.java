/*
 * Driving-route overlay that picks its start and end markers from the route-planning activity's
 * useCustomMarkers flag. When the flag is set, each call builds a new descriptor from the icon_st
 * or icon_en drawable; when it is clear, both methods return null.
 */
package com.normerio.weidianle.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.normerio.weidianle.R;

/**
 *自定义路线规划class 
 */
class RoutePlanDrivingOverlay extends DrivingRouteOverlay{
	final RoutePlanningActivity activity;
	
	public RoutePlanDrivingOverlay(RoutePlanningActivity activity, BaiduMap baiduMap) {
		super(baiduMap);
		this.activity = activity;
	}

	@Override
	public BitmapDescriptor getStartMarker() {
		if (this.activity.useCustomMarkers)
			return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
		return null;
	}

	@Override
	public BitmapDescriptor getTerminalMarker() {
		if (this.activity.useCustomMarkers)
			return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
		return null;
	}
}
