/*
 * Reads the member's current experience from the server reply and stores it in the activity's
 * extraParams. It then writes the value to the local member record through MemberDao and sends
 * message 3 to messageHandler. Any failure, including a reply that is not JSON, is swallowed and
 * sends nothing.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;

import org.json.JSONObject;

import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.model.FormFields;
import com.normerio.weidianle.tool.ResponseCallback;

class ExperienceLoadCallback implements ResponseCallback {
	final BuyEquipmentActivity owner;
	
	ExperienceLoadCallback(BuyEquipmentActivity activity) {
		owner = activity;
	}
	
	@Override
	public void onResponse(String result) {
		try {
			JSONObject json = new JSONObject(result);
			
			// extraParams is replaced with a new map each time, so it holds only the latest
			// experience value.
			owner.extraParams = new HashMap();
			owner.extraParams.put("memberExperience", json.optString("memberExperience"));
			
			//user表更新经验值
			owner.userInfo = new FormFields();
			owner.session = new MemberDao(owner);
			owner.userInfo.setMemberExperience(json.optString("memberExperience"));
			owner.userInfo.setMemberId(owner.memberId);
			owner.session.updateMemberExperience(owner.userInfo);
			
			owner.messageHandler.sendEmptyMessage(3);
		} catch (Exception e) {
			
		}
	}
}
