/*
 * Vibrates the device for one second through the home page fragment's vibrator each time the
 * location notify callback fires.
 */
package com.normerio.weidianle.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDNotifyListener;

public class LocationVibrateListener extends BDNotifyListener{
	HomePageFragment homePageFragment;
	
	@Override
	public void onNotify(BDLocation mlocation, float distance){
		//震动反馈
		homePageFragment.vibrator.vibrate(1000);
	}

}
