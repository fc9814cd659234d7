/*
 * Opens the forgotten-password screen from the update-password screen; the current screen is not
 * finished, so it stays underneath.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;

class ForgetPasswordClickListener implements View.OnClickListener {
	final ActivityUpdatePassword activity;

	ForgetPasswordClickListener(ActivityUpdatePassword activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View forgetPwdTextView) {
		// Built from the application context, the intent carries no extras.
		Intent intent = new Intent(activity.getApplicationContext(),
				ForgetPasswordActivity.class);
		activity.startActivity(intent);

		// transition animation for the jump page
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.fade_out);
	}
}
