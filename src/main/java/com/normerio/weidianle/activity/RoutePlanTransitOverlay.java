/*
 * Transit-route overlay that follows the same marker rule as the driving overlay. While
 * useCustomMarkers is set, each call builds a fresh icon_st start descriptor or icon_en end
 * descriptor; otherwise both methods return null.
 */
package com.normerio.weidianle.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.normerio.weidianle.R;

class RoutePlanTransitOverlay extends TransitRouteOverlay{
	final RoutePlanningActivity activity;
	
	public RoutePlanTransitOverlay(RoutePlanningActivity activity, BaiduMap baiduMap) {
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
