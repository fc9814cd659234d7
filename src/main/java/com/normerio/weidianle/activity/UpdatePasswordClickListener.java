/*
 * Submits a password change. When the activity's validateInput passes, it shows a loading dialog
 * and posts the memberId, old password and new password to the update endpoint, and
 * UpdatePasswordCallback receives the response.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.LoadingDialog;

class UpdatePasswordClickListener implements View.OnClickListener {
	final ActivityUpdatePassword activity;
	UpdatePasswordClickListener(ActivityUpdatePassword a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInput()) {
			HttpRequest httpRequest = new HttpRequest(activity);
			LoadingDialog.showLoading(activity, "正在提交信息，请稍后...");
			httpRequest.addParam("memberId", activity.memberId);
			httpRequest.addParam("oldPwd", activity.oldPassword);
			httpRequest.addParam("newPwd", activity.newPassword);
			// The callback is built with this listener rather than with the activity.
			httpRequest.request("https://api.example/app/index_updatePassword.do", "post", new UpdatePasswordCallback(this));
		}
	}
}
