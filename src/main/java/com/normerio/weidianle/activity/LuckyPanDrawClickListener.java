/*
 * Start-button listener for the lucky pan, wired by LuckyPanHandler once prizes are loaded. Each
 * click reloads the member from MemberDao, then either asks loadRaffleTimes for that member's draw
 * count or shows a log-in toast.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.normerio.weidianle.account.MemberDao;

class LuckyPanDrawClickListener implements OnClickListener {

	final LuckyPanHandler handler;
	
	LuckyPanDrawClickListener(LuckyPanHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(View v) {
		
		handler.activity.userStore = new MemberDao(handler.activity);
		handler.activity.currentUser = handler.activity.userStore.getMember();
		// A null from getMember means no stored member, so no request is made.
		if (handler.activity.currentUser != null) {
			//查询当前用户的已抽奖次数，并做出后续动作
			handler.activity.loadRaffleTimes(handler.activity.currentUser.getMemberId());

		} else {
			Toast.makeText(handler.activity.getApplicationContext(), "请先登陆！", Toast.LENGTH_SHORT).show();
		}
	}
}
