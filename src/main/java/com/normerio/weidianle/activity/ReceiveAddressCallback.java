/*
 * Reads the first receive address from the reply into OrderSubmitForProductActivity. Network
 * failures map to 504, 505 or 506. A JSON reply copies the first entry of its "result" array into
 * the activity's address fields and sends 0, and an empty array sends 1.
 */
package com.normerio.weidianle.activity;

import com.normerio.weidianle.tool.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ReceiveAddressCallback implements ResponseCallback{
	final OrderSubmitForProductActivity activity;
	ReceiveAddressCallback(OrderSubmitForProductActivity activity){
		this.activity=activity;
	}
	@Override
	public void onResponse(String result) {
		if(result==null){
			activity.mainHandler.sendEmptyMessage(505);
		}else if(result.equals("networkNone")){
			activity.mainHandler.sendEmptyMessage(504);
		}else if(result.equals("networkError")){
			activity.mainHandler.sendEmptyMessage(505);
		}else if(result.equals("networkTimeout")){
			activity.mainHandler.sendEmptyMessage(506);
		}else{
			try {
				JSONObject json=new JSONObject(result);
				// opt(0) returns null for an empty array, which leads to message 1. A missing
				// "result" array or "count" key, or any missing address field, throws and sends
				// nothing.
				JSONObject address=(JSONObject)json.getJSONArray("result").opt(0);
				String count=new JSONObject(result).getString("count");
				if(address!=null){
					activity.receiveName=address.getString("receiveName");
					activity.receiveMobile=address.getString("mobile");
					activity.provinceName=address.getString("provinceName");
					activity.cityName=address.getString("cityName");
					activity.countryName=address.getString("countryName");
					activity.fullAddress=address.getString("fullAddress");
					activity.mainHandler.sendEmptyMessage(0);
				}else{
					activity.mainHandler.sendEmptyMessage(1);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
