/*
 * Parses the order-list reply and refills the activity's orderList before telling its handler to
 * show it. Network sentinels map to 504, 505 and 506. Otherwise the body must be an object with a
 * "result" array. Each element becomes a map of order fields added to orderList, and then code 0
 * makes the handler build an adapter over that list. A parse failure posts 2 so the empty view is
 * shown.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

/**
 * "订单"页面服务响应回调接口OrderListCallback
 */
class OrderListCallback implements ResponseCallback
{
    private final OrderListActivity activity;
	
	/**
	 * 构造方法OrderListCallback(订单请求服务回调接口)
	 * @param activity OrderListActivity
     */
	OrderListCallback(OrderListActivity activity)
    {
		this.activity = activity;
    }
	
	/**
	 * 函数onResponse: 响应回调函数
	 * @param response String
	 */
	@Override
	public void onResponse(String response)
	{
		LoadingDialog.dismissLoading();
		if (response == null)
		{
			this.activity.handler.sendEmptyMessage(505);
		}
		else if (response.equals("networkNone"))
		{
			this.activity.handler.sendEmptyMessage(504);
		}
		else if (response.equals("networkError"))
		{
			this.activity.handler.sendEmptyMessage(505);
		}
		else if (response.equals("networkTimeout"))
		{
			this.activity.handler.sendEmptyMessage(506);
		}
		else
		{
			try
			{
				JSONObject jsonResult = new JSONObject(response);
				JSONArray jsonArray = jsonResult.getJSONArray("result");
				// An empty "result" array posts 2 so the handler shows the "no orders" view.
				if (jsonArray.length() <= 0)
				{
					this.activity.handler.sendEmptyMessage(2);
				}
				if (this.activity.orderList != null || this.activity.orderList.size() > 0)
				{
					// Cleared so a refresh replaces the previous orders instead of appending to
					// them.
					this.activity.orderList.clear();
				}
				for (int j = 0; j < jsonArray.length(); j++)
				{
					JSONObject va = (JSONObject) jsonArray.opt(j);
		    		Map<String,Object> map = new HashMap<>();
		    		// getString throws JSONException on a missing key, which sends the whole list
		    		// to the catch and code 2; only memberId uses optString and may be "".
		    		map.put("orderId", va.getString("orderId"));
		    		map.put("memberId", va.optString("memberId"));
		    		map.put("orderNo", va.getString("orderNo"));
		    		map.put("totalPrice", va.getString("totalPrice"));
		    		map.put("createTime", va.getString("createTime"));
		    		map.put("orderStatus", va.getString("orderStatus"));
		    		map.put("fullAddress", va.getString("fullAddress"));
		    		map.put("receiveName", va.getString("receiveName"));
		    		map.put("mobile", va.getString("mobile"));
					map.put("productName", va.getString("productName"));
					map.put("productDefaultPicture", va.getString("productDefaultPicture"));
		    		this.activity.orderList.add(map);
		    	}
				this.activity.handler.sendEmptyMessage(0);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				this.activity.handler.sendEmptyMessage(2);
			}
		}
	}
}
