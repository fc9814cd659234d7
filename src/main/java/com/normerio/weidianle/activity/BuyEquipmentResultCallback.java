/*
 * Maps an exchange reply to messageHandler codes. The network failure strings give 504, 505 and
 * 506, a JSON result field of "1" gives 1, and anything else gives 2. Unlike BuyEquipmentCallback,
 * it leaves the loading dialog as it is.
 */
package com.normerio.weidianle.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

class BuyEquipmentResultCallback implements ResponseCallback {
	final BuyEquipmentActivity owner;
	
	BuyEquipmentResultCallback(BuyEquipmentActivity activity) {
		owner = activity;
	}
	
	@Override
	public void onResponse(String result) {
		if (result.equals("networkNone")) {
			owner.messageHandler.sendEmptyMessage(504);
		} else if (result.equals("networkError")) {
			owner.messageHandler.sendEmptyMessage(505);
		} else if (result.equals("networkTimeout")) {
			owner.messageHandler.sendEmptyMessage(506);
		} else {
			try {
				JSONObject json = new JSONObject(result);
				
				// optString returns an empty string when the field is missing, so a reply without
				// result counts as a failure and sends 2.
				if ("1".equals(json.optString("result"))) {
					//积分兑换成功
					owner.messageHandler.sendEmptyMessage(1);
				} else {
					//积分兑换失败
					owner.messageHandler.sendEmptyMessage(2);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
