/*
 * Main-thread handler for the cash-out screen. The response callbacks post message codes here, and
 * each code updates the views, saves the reduced score locally, or shows an error toast. Codes 504
 * to 506 are network failures, and their toasts appear only while isScoreEditable is still true.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.model.FormFields;

class CashHandler extends Handler {
	final MemberCashActivity activity;
	CashHandler(MemberCashActivity a) {
		activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Code 2 follows a successful info load and copies the fields the callback filled into the
		// text views.
		case 2:
			activity.sellWayText.setText(activity.sellWay);
			activity.accountNameText.setText(activity.accountName);
			activity.accountText.setText(activity.account);
			activity.memberScoreText.setText(activity.memberScore);
			break;

		case 1:
			// Store the remaining score locally after a successful cash-out request
			FormFields fields = new FormFields();
			MemberDao dao = new MemberDao(activity);
			fields.setMemberId(activity.memberId);
			// Both values must parse as integers; for example, memberScore 500 and sellScore 200
			// store 300.
			fields.setMemberScore(String.valueOf(Integer.parseInt(activity.memberScore) - Integer.parseInt(activity.sellScore)));
			dao.updateScoreAndExperience(fields);
			Toast.makeText(activity, "信息成功提交，客服正在处理", Toast.LENGTH_SHORT).show();
			activity.finish();
			activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;

		case 0:
			Toast.makeText(activity, "信息提交失败", Toast.LENGTH_SHORT).show();
			break;

		case 504:
			// The first network error clears this flag, so later 504 to 506 messages on this
			// screen show no toast.
			if (activity.isScoreEditable) {
				Toast.makeText(activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
				activity.isScoreEditable = false;
				return;
			}
			break;

		case 505:
			if (activity.isScoreEditable) {
				Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG).show();
				activity.isScoreEditable = false;
				return;
			}
			break;

		case 506:
			if (activity.isScoreEditable) {
				Toast.makeText(activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
				activity.isScoreEditable = false;
				return;
			}
			break;

		}
	}
}
