/*
 * Handles the raw reply to the order-details request and reports the outcome to the activity's
 * handler as a message code. Sentinel strings from the request layer become network codes: null
 * and "networkError" give 505, "networkNone" gives 504 and "networkTimeout" gives 506. A JSON body
 * is copied field by field into the activity's orderData map before code 0 is posted, so the
 * handler can read a complete orderData when it handles 0.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;

import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

/**
 * "订单详情"页面服务响应回调接口OrderDetailsCallback
 */
class OrderDetailsCallback implements ResponseCallback
{
    private final OrderDetailsActivity activity;
	
	/**
     * 构造方法OrderDetailsCallback(订单详情请求服务回调接口)
     * @param activity OrderDetailsActivity
     */
	OrderDetailsCallback(OrderDetailsActivity activity)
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
		// The loading dialog is dismissed first so it closes on every path.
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
			if (!response.equals("error") && !"".equals(response))
			{
				try
				{
					JSONObject jsonObj = new JSONObject(response);
					// A fresh map replaces any earlier orderData; optString gives "" for a missing
					// key, so absent fields become empty strings instead of aborting the parse.
					this.activity.orderData = new HashMap<>();
					this.activity.orderData.put("orderId",jsonObj.optString("orderId"));
					this.activity.orderData.put("orderNumber",jsonObj.optString("orderNumber"));
					this.activity.orderData.put("createTime",jsonObj.optString("createTime"));
					this.activity.orderData.put("sellWay",jsonObj.optString("sellWay"));
					this.activity.orderData.put("orderStatus",jsonObj.optString("orderStatus"));
					this.activity.orderData.put("receiveName",jsonObj.optString("receiveName"));
					this.activity.orderData.put("mobile",jsonObj.optString("mobile"));
					this.activity.orderData.put("fullAddress",jsonObj.optString("fullAddress"));
					this.activity.orderData.put("productPictureUrl",jsonObj.optString("productPictureUrl"));
					this.activity.orderData.put("productName",jsonObj.optString("productName"));
					this.activity.orderData.put("price",jsonObj.optString("price"));
					this.activity.orderData.put("productNum",jsonObj.optString("productNum"));
					this.activity.orderData.put("totalPrice",jsonObj.optString("totalPrice"));
					this.activity.orderData.put("memberId",jsonObj.optString("memberId"));
					this.activity.orderData.put("paymentMethod",jsonObj.optString("paymentMethod"));
					// Posted only after every field is stored, so the handler never sees a partly
					// filled map.
					this.activity.handler.sendEmptyMessage(0);
				}
				catch (Exception ex)
				{
					// 解析失败时不做处理
				}
			}
		    else
			{
				// Reached when the body is "error" or empty.
				this.activity.handler.sendEmptyMessage(1);
			}
		}
	}
}
