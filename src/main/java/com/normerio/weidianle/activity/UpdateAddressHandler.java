/*
 * Applies, on the looper it was created on, the codes posted for the address edit screen by its
 * callbacks. Codes 0, 1 and 2 rebuild the province, city and district spinners from lists that
 * must already be filled. 504, 505 and 506 show one network toast at most, 1002 and 1004 toast and
 * go back to the member address list, and 1003 and 1005 only toast. It reads and writes the shared
 * activity's adapter, preselection flags and showNetworkToast.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.SpinnerZoneAdapter;

class UpdateAddressHandler extends Handler {
	final MemberAddressUpdateActivity activity;

	UpdateAddressHandler(MemberAddressUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Each of cases 0, 1 and 2 replaces activity.adapter, so afterwards it refers only to
			// the most recent spinner's adapter.
			activity.adapter = new SpinnerZoneAdapter(activity,
					activity.provinces);
			activity.provinceSpinner.setAdapter(activity.adapter);
			activity.provinceSpinner.setPrompt(" \u8bf7\u9009\u62e9\u7701 \uff1a ");
			// provincePreselected marks that the saved province has been preselected. Only the first load
			// jumps to provinceIndex.
			if (!activity.provincePreselected) {
				activity.provinceSpinner.setSelection(activity.provinceIndex, true);
				activity.provincePreselected = true;
			}
			activity.provinceSpinner
					.setOnItemSelectedListener(activity.provinceListener);
			break;
		case 1:
			activity.adapter = new SpinnerZoneAdapter(activity, activity.cities);
			activity.citySpinner.setAdapter(activity.adapter);
			activity.citySpinner.setPrompt(" \u8bf7\u9009\u62e9\u5e02 \uff1a ");
			// The city gets the same once-only preselection, using cityIndex.
			if (!activity.cityPreselected) {
				// With cityIndex 2, the first code-1 message selects row 2 and sets
				// cityPreselected; later code-1 messages rebuild the list without jumping back to
				// row 2.
				activity.citySpinner.setSelection(activity.cityIndex, true);
				activity.cityPreselected = true;
			}
			activity.citySpinner.setOnItemSelectedListener(activity.cityListener);
			break;
		case 2:
			activity.adapter = new SpinnerZoneAdapter(activity,
					activity.countries);
			activity.countrySpinner.setAdapter(activity.adapter);
			activity.countrySpinner.setPrompt(" \u8bf7\u9009\u62e9\u533a/\u53bf \uff1a ");
			// The district gets the same once-only preselection, using countryIndex.
			if (!activity.countryPreselected) {
				activity.countrySpinner.setSelection(activity.countryIndex,
						true);
				activity.countryPreselected = true;
			}
			activity.countrySpinner
					.setOnItemSelectedListener(activity.countryListener);
			break;
		case 504:
			// Only the first network error shows a toast. Nothing here sets showNetworkToast back to
			// true.
			if (activity.showNetworkToast) {
				Toast.makeText(activity, "\u60a8\u6ca1\u6709\u6253\u5f00\u7f51\u7edc\u54e6",
						Toast.LENGTH_LONG).show();
				activity.showNetworkToast = false;
			}
			break;
		case 505:
			// 504, 505 and 506 all read and clear the same flag, so after one network toast any
			// mix of these codes stays silent.
			if (activity.showNetworkToast) {
				Toast.makeText(activity, "\u8fde\u63a5\u51fa\u9519\u5566",
						Toast.LENGTH_LONG).show();
				activity.showNetworkToast = false;
			}
			break;
		case 506:
			if (activity.showNetworkToast) {
				Toast.makeText(activity, "\u7f51\u7edc\u6709\u70b9\u62e5\u5835\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5",
						Toast.LENGTH_LONG).show();
				activity.showNetworkToast = false;
			}
			break;
		case 1002:
			// Delete successfully
			Toast.makeText(activity, "\u5730\u5740\u5220\u9664\u6210\u529f\uff01",
					Toast.LENGTH_SHORT).show();

			// Return to previous activity
			Intent intent2 = new Intent(activity,
					MemberAddressListActivity.class);
			// The extras this screen holds go on to the list, so it opens with the same keys.
			intent2.putExtras(activity.extras);
			activity.startActivity(intent2);
			// Finishing right after the start drops this screen, so back from the list does not
			// reopen it.
			activity.finish();
			activity.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case 1003:
			// fail to delete
			Toast.makeText(activity, "\u5730\u5740\u5220\u9664\u5931\u8d25\uff01",
					Toast.LENGTH_SHORT).show();
			// A failed delete keeps the user here, and nothing on screen changes besides the
			// toast.
			break;
		case 1004:
			// Successful submission
			Toast.makeText(activity, "\u5730\u5740\u4fee\u6539\u6210\u529f\uff01",
					Toast.LENGTH_SHORT).show();

			// Return to previous activity
			Intent intent3 = new Intent(activity,
					MemberAddressListActivity.class);
			// Success on save leaves exactly as a successful delete does, with the same extras and
			// push-right animation.
			intent3.putExtras(activity.extras);
			activity.startActivity(intent3);
			activity.finish();
			activity.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case 1005:
			Toast.makeText(activity, "\u5730\u5740\u4fee\u6539\u5931\u8d25\uff01",
					Toast.LENGTH_SHORT).show();
			break;
		// Codes not listed are dropped without effect.
		default:
			break;
		}
	}
}
