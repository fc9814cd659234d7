/*
 * Puts LeagueActivity's inviteCode on the system clipboard as plain text labelled "inviteCode".
 * The user gets no feedback.
 */
package com.normerio.weidianle.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

/**
 * 复制邀请码到剪贴板
 */
class LeagueCopyCodeListener implements View.OnClickListener {
	final LeagueActivity activity;

	LeagueCopyCodeListener(LeagueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// inviteCode is read at tap time, so the clipboard gets whatever value the activity holds
		// at that moment.
		clipboard.setPrimaryClip(ClipData.newPlainText("inviteCode", activity.inviteCode));
	}
}
