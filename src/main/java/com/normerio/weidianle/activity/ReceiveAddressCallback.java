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
				JSONObject json1=new JSONObject(result);
				JSONObject json2=(JSONObject)json1.getJSONArray("result").opt(0);
				String count=new JSONObject(result).getString("count");
				if(json2!=null){
					activity.receiveName=json2.getString("receiveName");
					activity.receiveMobile=json2.getString("mobile");
					activity.provinceName=json2.getString("provinceName");
					activity.cityName=json2.getString("cityName");
					activity.countryName=json2.getString("countryName");
					activity.fullAddress=json2.getString("fullAddress");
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
