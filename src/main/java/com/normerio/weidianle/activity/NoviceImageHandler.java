/*
 * Fills the novice guide's image views on the main thread when NoviceLoadThread posts code 0,
 * decoding each drawable through NoviceActivity.decodeRawBitmap. The thread only posts the
 * message, so all decoding runs here on the UI thread. Other codes are ignored.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;

import com.normerio.weidianle.R;

class NoviceImageHandler extends Handler {
	final NoviceActivity activity;
	NoviceImageHandler(NoviceActivity a) {
		activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Each view gets its own decoded bitmap, paired by field name and drawable id, so a
			// new icon needs both a field on NoviceActivity and a line here.
			activity.iconIndex.setImageBitmap(NoviceActivity.decodeRawBitmap(activity, R.drawable.icon_index));
			activity.iconJm.setImageBitmap(NoviceActivity.decodeRawBitmap(activity, R.drawable.icon_jm));
			activity.iconJmNone.setImageBitmap(NoviceActivity.decodeRawBitmap(activity, R.drawable.icon_jm_noe));
			activity.iconHtLogin.setImageBitmap(NoviceActivity.decodeRawBitmap(activity, R.drawable.icon_ht_login));
			activity.iconJftx.setImageBitmap(NoviceActivity.decodeRawBitmap(activity, R.drawable.icon_jftx));
			activity.iconStfx.setImageBitmap(NoviceActivity.decodeRawBitmap(activity, R.drawable.icon_stfx));
			activity.iconSt.setImageBitmap(NoviceActivity.decodeRawBitmap(activity, R.drawable.icon_st));
			activity.iconRebateTwo.setImageBitmap(NoviceActivity.decodeRawBitmap(activity, R.drawable.icon_rebate_two));
			activity.iconRebateNone.setImageBitmap(NoviceActivity.decodeRawBitmap(activity, R.drawable.icon_rebate_none));
			activity.iconRebate.setImageBitmap(NoviceActivity.decodeRawBitmap(activity, R.drawable.icon_rebate));
			activity.iconPengyou.setImageBitmap(NoviceActivity.decodeRawBitmap(activity, R.drawable.icon_pengyou));
			activity.iconSpreadTwo.setImageBitmap(NoviceActivity.decodeRawBitmap(activity, R.drawable.icon_spread_two));
			activity.iconSpreadNone.setImageBitmap(NoviceActivity.decodeRawBitmap(activity, R.drawable.icon_spread_none));
			activity.iconSpread.setImageBitmap(NoviceActivity.decodeRawBitmap(activity, R.drawable.icon_spread));
			activity.iconRegister.setImageBitmap(NoviceActivity.decodeRawBitmap(activity, R.drawable.icon_register));
			activity.iconLogin.setImageBitmap(NoviceActivity.decodeRawBitmap(activity, R.drawable.icon_login));
			// All seventeen bitmaps are decoded within one message, so the images appear together
			// once decoding finishes.
			activity.iconLoginRegister.setImageBitmap(NoviceActivity.decodeRawBitmap(activity, R.drawable.icon_login_regest));
			break;
		}
	}
}
