/*
 * Maps the reply to an order-details request onto handler codes: null or "networkError" gives 505,
 * "networkNone" gives 504, "networkTimeout" gives 506. Any other reply, including a normal body,
 * gives 1026. The loading dialog is dismissed first so it closes on every path.
 */
package com.normerio.weidianle.activity;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

/**
 * "订单详情"页面服务响应回调接口OrderDetailsErrorCallback
 */
@SuppressWarnings("Duplicates")
class OrderDetailsErrorCallback implements ResponseCallback
{
    private final OrderDetailsActivity activity;
	
	/**
     * 构造方法OrderDetailsErrorCallback(订单详情错误请求服务回调接口)
     * @param activity OrderDetailsActivity
     */
	OrderDetailsErrorCallback(OrderDetailsActivity activity)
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
			// The body is never parsed; only the fact that a reply arrived is reported.
			this.activity.handler.sendEmptyMessage(1026);
		}
	}
}
