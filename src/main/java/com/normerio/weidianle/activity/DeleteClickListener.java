/*
 * Opens the activity's centred tip dialog when the delete view is tapped; nothing is deleted here.
 */
package com.normerio.weidianle.activity;

import android.view.Gravity;
import android.view.View;

import com.normerio.weidianle.R;

class DeleteClickListener implements View.OnClickListener {
	final MemberAddressUpdateActivity activity;

	DeleteClickListener(MemberAddressUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View delAddressTextView) {
		// The width divides before multiplying: a 1080-pixel screen gives 5 * 180 = 900, and a
		// 1000-pixel one gives 5 * 166 = 830.
		activity.showDialog("\u786e\u5b9a\u8981\u5220\u9664\u6b64\u6536\u8d27\u5730\u5740\u5417\uff1f", Gravity.CENTER,
				null, null, 5 * (activity.screenWidth / 6), R.layout.dialog_tips_mid,
				R.id.tvId, 0);
	}
}
