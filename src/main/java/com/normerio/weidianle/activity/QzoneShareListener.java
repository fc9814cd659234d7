/*
 * Share-dialog button that posts the invite message to Qzone. It creates the Tencent instance on
 * the activity and fills a share bundle whose title embeds the activity's invite code. It then
 * sends the bundle with QzoneShareCallback reporting the result, and closes the share dialog.
 */
package com.normerio.weidianle.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.tauth.Tencent;

import java.util.ArrayList;

class QzoneShareListener implements OnClickListener {
	final LeagueShareSetupListener host;
	
	QzoneShareListener(LeagueShareSetupListener h) {
		host = h;
	}
	
	@Override
	public void onClick(View v) {
		host.activity.tencent = Tencent.createInstance("YOUR_QQ_APP_ID",host.activity);		
		final ArrayList<String> shareImages = new ArrayList<String>();
		
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", "【每天轻松微点乐，月赚千元不是梦】，注册邀请码："
				+host.activity.inviteCode+"，注册就得钱，更多任务更来钱，亲们，快来哟！");
		params.putString("summary", "");
		params.putString("targetUrl", "http://download.example/");
		// shareImages is never filled, so imageUrl goes out as an empty list.
		params.putStringArrayList("imageUrl", shareImages);
		host.activity.tencent.shareToQzone(host.activity, params, new QzoneShareCallback(host.activity));
		host.activity.shareDialog.dismiss();
	}
}
