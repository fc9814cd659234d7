/*
 * Turns the codes posted to it into feedback on the return-goods screen. Code 1 closes the screen
 * with result 1 and a slide-out animation. Code 0 closes it as cancelled. Codes 504, 505 and 506
 * show a network toast only while the activity's enabled flag is true, then clear the flag so
 * later network errors stay silent.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.R;

class ApplyReturnGoodsHandler extends Handler {

	final ApplyReturnGoodsActivity activity;

	ApplyReturnGoodsHandler(ApplyReturnGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, "信息提交失败", Toast.LENGTH_SHORT).show();
			Intent refundIntent = new Intent(activity, OrderListActivity.class);
			// The caller cannot tell this failure from a back press, which also sends RESULT_CANCELED.
			activity.setResult(Activity.RESULT_CANCELED, refundIntent);
			activity.finish();
			break;
		case 1:
			Toast.makeText(activity, "退货申请已提交", Toast.LENGTH_SHORT).show();
			Intent returnIntent = new Intent(activity, OrderListActivity.class);
			// Uses 1 as a custom result code, apart from RESULT_CANCELED (0) and RESULT_OK (-1);
			// the intent carries only the target class.
			activity.setResult(1, returnIntent);
			activity.finish();
			activity.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case (504):
			if (activity.enabled) {
				Toast.makeText(activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
				activity.enabled = false;
			}
			break;
		case (505):
			if (activity.enabled) {
				Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG).show();
				activity.enabled = false;
			}
			break;
		case (506):
			if (activity.enabled) {
				Toast.makeText(activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG)
						.show();
				activity.enabled = false;
			}
			break;
		}
	}
}
