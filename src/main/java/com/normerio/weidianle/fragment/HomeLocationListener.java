/*
 * Hands the first non-null location fix to saveLocation, then stops the location client, so one
 * fix is saved per start. A null fix is ignored and the client keeps running.
 */
package com.normerio.weidianle.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class HomeLocationListener implements BDLocationListener {
	final HomePageFragment fragment;

	public HomeLocationListener(HomePageFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onReceiveLocation(BDLocation location) {
		if(null!=location){
			fragment.saveLocation(location);
			fragment.locationClient.stop();
		}
	}
}
