/*
 * Loads the default delivery address for the order-submit page. Network sentinels post 504, 505 or
 * 506 to mainHandler. Otherwise the first element of the reply's "result" array fills the
 * activity's receiveName, receiveMobile, province, city, country and fullAddress fields, and code
 * 0 tells the handler to display them. An empty array posts 1 so the no-address text is shown.
 * Unlike the other reply callbacks, it does not dismiss the loading dialog.
 */
package com.normerio.weidianle.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

/**
 * "提交订单"页面服务响应回调接口OrderSubmitAddressCallback
 */
class OrderSubmitAddressCallback implements ResponseCallback
{
    private final OrderSubmitActivity activity;
	
	/**
	 * 构造方法OrderSubmitAddressCallback(订单提交信息页面回调接口)
	 * @param activity OrderSubmitActivity
     */
	OrderSubmitAddressCallback(OrderSubmitActivity activity)
    {
		this.activity = activity;
    }
	
	/**
	 * 函数onResponse: 响应回调函数
	 * @param response String
	 */
	@SuppressWarnings("Duplicates")
	@Override
	public void onResponse(String response)
	{
		if (response == null)
		{
			this.activity.mainHandler.sendEmptyMessage(505);
		}
		else if (response.equals("networkNone"))
		{
			this.activity.mainHandler.sendEmptyMessage(504);
    	}
		else if (response.equals("networkError"))
		{
			this.activity.mainHandler.sendEmptyMessage(505);
    	}
    	else if (response.equals("networkTimeout"))
		{
			this.activity.mainHandler.sendEmptyMessage(506);
    	}
    	else
    	{
			try
			{
				// opt(0) returns null on an empty array instead of throwing, which is what routes
				// that case to code 1.
				JSONObject jsonObj = (JSONObject) new JSONObject(response).getJSONArray("result").opt(0);
				// getString throws if "count" is missing, sending control to the catch before any
				// address field is set.
				@SuppressWarnings("unused") String count = new JSONObject(response).getString("count");
				if (jsonObj != null)
				{
					this.activity.receiveName = jsonObj.getString("receiveName");
					this.activity.receiveMobile = jsonObj.getString("mobile");
					this.activity.provinceName = jsonObj.getString("provinceName");
					this.activity.cityName = jsonObj.getString("cityName");
					this.activity.countryName = jsonObj.getString("countryName");
					this.activity.fullAddress = jsonObj.getString("fullAddress");
					this.activity.mainHandler.sendEmptyMessage(0);
    	    	}
    	    	else
    	    	{
    	    		this.activity.mainHandler.sendEmptyMessage(1);
    	    	}
	    	}
	    	catch (JSONException e)
			{
	    		e.printStackTrace();
	    	}        	
    	}
	}
}
