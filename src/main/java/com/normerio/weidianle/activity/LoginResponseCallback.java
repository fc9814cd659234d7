/*
 * Handles the login response for LoginActivity. After the loading dialog closes, network failure
 * strings go to the handler as 504-506. Otherwise the JSON "result" field decides: "0" sends
 * message 0 for a wrong password, while "1" replaces the stored member with the returned profile
 * and sends 1005 so the handler finishes the activity. Any other result value sends nothing.
 */
package com.normerio.weidianle.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.model.FormFields;
import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class LoginResponseCallback implements ResponseCallback {

	final LoginActivity activity;
	
	LoginResponseCallback(LoginActivity loginAty) {
		activity = loginAty;
	}

	@Override
	public void onResponse(String result) {
		LoadingDialog.dismissLoading();
		if (result.equals("networkNone")) {
			activity.handler.sendEmptyMessage(504);
		} else if (result.equals("networkError")) {
			activity.handler.sendEmptyMessage(505);
		} else if (result.equals("networkTimeout")) {
			activity.handler.sendEmptyMessage(506);
		} else {
			try
			{
				JSONObject json = new JSONObject(result);
				String res = json.optString("result");
				if("0".equals(res))
				{
					//提示登陆密码错误
					activity.handler.sendEmptyMessage(0);
				}else if("1".equals(res))
				{
					//关闭窗口，页面跳转
					activity.userStore = new MemberDao(activity);
					// The member under a previously saved id is deleted before the new one is
					// saved; a null or empty savedId skips the delete.
					if (activity.savedId != null && !"".equals(activity.savedId)) {
						activity.userStore.deleteMember(activity.savedId);
					}
					
					//清空当前用户登陆信息
					activity.currentUser = new FormFields();
					//存入数据库
					{
						activity.userStore = new MemberDao(activity);
						// optString yields an empty string for a missing key, so absent profile
						// fields are stored as "" instead of failing the login.
						activity.currentUser.setMemberId(json.optString("memberId"));
						activity.currentUser.setPhoneNumber(json.optString("phoneNumber"));
						activity.currentUser.setPortraitUrl(json.optString("portraitUrl"));
						activity.currentUser.setRealName(json.optString("realName"));
						activity.currentUser.setAlipayAccount(json.optString("alipayAccount"));
						activity.currentUser.setZoneId(json.optString("zoneId"));
						activity.currentUser.setMemberScore(json.optString("memberScore"));
						activity.currentUser.setMemberExperience(json.optString("memberExperience"));
						activity.currentUser.setRegisterTime(json.optString("registerTime"));
						//额外存入了邀请码
						activity.currentUser.setInviteCode(json.optString("inviteCode"));
						activity.currentUser.setUpInviteCode(json.optString("upInviteCode"));  //上级邀请码
						activity.currentUser.setContinueDays(json.optString("continueDays")); //连续签到
						activity.currentUser.setLastSignInTime(json.optString("lastSignInTime"));  //上一次签到时间
						
						// Marks the saved record as the logged-in member.
						activity.currentUser.setIsLogin("1");
						
						activity.userStore.saveMember(activity.currentUser);
						// 1005 is sent only after saveMember returns, so the stored member is in
						// place before the handler sets result 1012 and finishes.
						activity.handler.sendEmptyMessage(1005);
					}
				}
			}catch(JSONException e)
			{
				// Malformed JSON prints the trace and sends no message, leaving the login screen
				// open.
				e.printStackTrace();
			}
		}
	}
}
