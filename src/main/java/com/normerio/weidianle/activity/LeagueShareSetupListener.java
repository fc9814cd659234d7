/*
 * Builds a new ShareDialog on each tap and stores its rows on LeagueActivity. The WeChat session,
 * WeChat timeline and Qzone rows are wired to share listeners that receive this listener. build()
 * runs before the row getters are called.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;
import com.normerio.weidianle.view.ShareDialog;

/**
 * 分享邀请码：弹出分享对话框，微信好友、微信朋友圈、QQ空间各自分享邀请文字。
 */
class LeagueShareSetupListener implements View.OnClickListener {
	final LeagueActivity activity;

	LeagueShareSetupListener(LeagueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareDialog = new ShareDialog(activity);
		activity.shareDialog.build();

		activity.rowOne = activity.shareDialog.getSinaLayout();

		activity.rowTwo = activity.shareDialog.getWeChatLayout();
		activity.rowTwo.setOnClickListener(new WeixinSessionShareListener(this));

		activity.rowThree = activity.shareDialog.getWeChatTimelineLayout();
		// The timeline icon is replaced with icon_pengyouquan before the dialog is shown.
		activity.shareDialog.getTimelineIcon().setImageResource(R.drawable.icon_pengyouquan);
		activity.rowThree.setOnClickListener(new WeixinTimelineShareListener(this));

		activity.rowFour = activity.shareDialog.getQzoneLayout();
		activity.rowFour.setOnClickListener(new QzoneShareListener(this));

		// The dialog is shown only after every listener is attached.
		activity.shareDialog.show();
	}
}
