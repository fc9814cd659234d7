/*
 * Walking-route overlay that applies the same marker rule. While the activity's useCustomMarkers
 * flag is set, it returns new icon_st and icon_en descriptors for the start and end; otherwise
 * both methods return null.
 */
package com.normerio.weidianle.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.normerio.weidianle.R;

class RoutePlanWalkingOverlay extends WalkingRouteOverlay{
	final RoutePlanningActivity activity;
	
	public RoutePlanWalkingOverlay(RoutePlanningActivity activity, BaiduMap baiduMap) {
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
