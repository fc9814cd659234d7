/*
 * Opens MemberAddressListActivity when the address area is tapped, forwarding this page's
 * intentExtras so the new page gets the same extras. This page is finished rather than left behind
 * it, and the magnify-fade pair animates the switch.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;

/**
 * "提交订单"页面地址列表事件接口OrderSubmitAddressListListener
 */
class OrderSubmitAddressListListener implements View.OnClickListener
{
    private final OrderSubmitActivity activity;
	
	/**
     * 构造方法OrderSubmitAddressListListener(点击选择地址列表事件接口)
     * @param activity OrderSubmitActivity
     */
	OrderSubmitAddressListListener(OrderSubmitActivity activity)
    {
		this.activity = activity;
    }

	/**
	 * 函数onClick: 地址列表监听器
	 * @param v View
	 */
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(this.activity,MemberAddressListActivity.class);
		intent.putExtras(this.activity.intentExtras);
		this.activity.startActivity(intent);
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.magnify_fade_in,R.anim.magnify_fade_out);
	}
}
