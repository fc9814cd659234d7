/*
 * Opens LuckyPanRuleActivity with the loaded raffle settings as the "BASE_RAFFLE_ACTIVITY" extra
 * and plays the magnify transition.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.normerio.weidianle.R;

class LuckyPanRuleClickListener implements OnClickListener {
	final LuckyPanActivity activity;
	
	LuckyPanRuleClickListener(LuckyPanActivity referActivity) {
		activity = referActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, LuckyPanRuleActivity.class);
		// Until RaffleActivityCallback has set raffleActivity, the click does nothing, so the rule
		// screen is only started with settings attached.
		if(activity.raffleActivity!=null){
			intent.putExtra("BASE_RAFFLE_ACTIVITY", activity.raffleActivity);
			activity.startActivity(intent);
	    	activity.overridePendingTransition(R.anim.magnify_fade_in,R.anim.magnify_fade_out);
		}

	}
}
