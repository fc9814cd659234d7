/*
 * Keeps the join screen's two tabs in step with the pager. The selected page's button gets colour
 * four and its underline shows, while the other button gets colour nine and its line is hidden.
 * Scroll callbacks do nothing.
 */
package com.normerio.weidianle.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.normerio.weidianle.R;

/**
 * Controler of the indicator.
 * When page changes, the tab of the selected page is highlighted and its line is shown. 
 *
 */
class JoinPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final JoinActivity activity;

	JoinPageChangeListener(JoinActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) { }

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int page) {
		// Page 1 pairs with agentButton and lineOne, page 0 with shopButton and lineTwo; any other
		// page changes nothing.
		switch (page) {

		// agent page has been displayed	

		case 1:
			activity.agentButton.setTextColor(activity.getResources().getColor(R.color.pub_color_four));
			activity.shopButton.setTextColor(activity.getResources().getColor(R.color.pub_color_nine));
			activity.lineOne.setVisibility(View.VISIBLE);
			activity.lineTwo.setVisibility(View.GONE);
			break;

		// shop page has been displayed

		case 0:	
			activity.agentButton.setTextColor(activity.getResources().getColor(R.color.pub_color_nine));
			activity.shopButton.setTextColor(activity.getResources().getColor(R.color.pub_color_four));
			activity.lineTwo.setVisibility(View.VISIBLE);
			activity.lineOne.setVisibility(View.GONE);

			break;

		default:
			break;

		}
	}
}
