/*
 * Listens for clicks on a map info window on behalf of the route-planning activity, whose
 * reference it keeps.
 */
package com.normerio.weidianle.activity;

import com.baidu.mapapi.map.InfoWindow;

class RoutePlanInfoWindowListener implements InfoWindow.OnInfoWindowClickListener {
	final RoutePlanningActivity activity;
	
	RoutePlanInfoWindowListener(RoutePlanningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfoWindowClick() {
		
	}
}
