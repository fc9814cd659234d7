/*
 * Acts as both the submit button's listener and the reply callback for the agent-join request.
 * onClick sends the form fields held on JoinedActivity only when validateInput passes, and shows a
 * loading dialog first. onResponse turns the reply into handler messages: network failures give
 * 505, 504 or 506, and result codes 1, 0, 2 and 3 give messages 1, 0, 5 and 6.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

/**
 * 提交代理加盟：表单验证通过后提交，并接收回复（"1" 成功，"0" 失败，"2" 用户名已注册，"3" 该地区已有代理）。
 */
class SubmitClickListener implements View.OnClickListener, ResponseCallback {
	final JoinedActivity activity;

	SubmitClickListener(JoinedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// When validation fails, nothing is sent and no loading dialog appears.
		if (activity.validateInput()) {
			HttpRequest request = new HttpRequest(activity);
			LoadingDialog.showLoading(activity, "正在提交代理加盟，请稍后...");
			// Every parameter is read from the activity at tap time, so the values must already be
			// set on JoinedActivity.
			request.addParam("userName", activity.userName);
			request.addParam("password", activity.password);
			request.addParam("name", activity.realName);
			request.addParam("email", activity.email);
			request.addParam("cardId", activity.cardId);
			request.addParam("telephone", activity.phone);
			request.addParam("joinedAddr", activity.address);
			request.addParam("province", activity.provinceId);
			request.addParam("city", activity.cityId);
			request.addParam("zone", activity.districtId);
			// Passing this as the callback routes the reply to onResponse below.
			request.request("http://api.example/app/index_addBaseJoined.do", "post", this);
		}
	}

	@Override
	public void onResponse(String result) {
		if (result == null || result.equals("networkError")) {
			activity.handler.sendEmptyMessage(505);
		} else if (result.equals("networkNone")) {
			activity.handler.sendEmptyMessage(504);
		} else if (result.equals("networkTimeout")) {
			activity.handler.sendEmptyMessage(506);
		} else {
			try {
				// optString returns an empty string for a missing key, so an absent or unknown
				// code sends no message at all.
				String state = new JSONObject(result).optString("result");
				if ("1".equals(state)) {
					activity.handler.sendEmptyMessage(1);
				} else if ("0".equals(state)) {
					activity.handler.sendEmptyMessage(0);
				} else if ("2".equals(state)) {
					activity.handler.sendEmptyMessage(5);
				} else if ("3".equals(state)) {
					activity.handler.sendEmptyMessage(6);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
