/*
 * Asks the server whether the phone may register, for LoginActivity. Result "0" sends 1003 (cannot
 * register again), and "1" sends 1004 so the handler opens RegisterActivity. Network failure
 * strings map to 504-506. Other results and parse errors send nothing.
 */
package com.normerio.weidianle.activity;

import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

class RegisterCheckCallback implements ResponseCallback {

	final LoginActivity activity;
	
	RegisterCheckCallback(LoginActivity loginAty) {
		activity = loginAty;
	}
	
	@Override
	public void onResponse(String result) {
		if (result.equals("networkNone")) {
			activity.handler.sendEmptyMessage(504);
		} else if (result.equals("networkError")) {
			activity.handler.sendEmptyMessage(505);
		} else if (result.equals("networkTimeout")) {
			activity.handler.sendEmptyMessage(506);
		} else {
			try {
				JSONObject json = new JSONObject(result);
				String res = json.optString("result");
				if("0".equals(res))
				{
					//提示不可再次注册
					activity.handler.sendEmptyMessage(1003);
				}else if("1".equals(res))
				{
					//进入注册页
					activity.handler.sendEmptyMessage(1004);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
