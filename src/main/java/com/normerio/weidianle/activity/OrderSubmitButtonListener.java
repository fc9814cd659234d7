/*
 * Handles the submit button. With a null or empty receiveName it shows a toast that the address is
 * missing; otherwise it opens a confirmation dialog through the activity's showDialog. Only the
 * order_submit_btn id is acted on.
 */
package com.normerio.weidianle.activity;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.normerio.weidianle.R;

/**
 * "提交订单"页面按钮点击事件接口OrderSubmitButtonListener
 */
class OrderSubmitButtonListener implements View.OnClickListener
{
    private final OrderSubmitActivity activity;
	
	/**
     * 构造方法OrderSubmitButtonListener(订单提交事件按钮点击接口)
     * @param activity OrderSubmitActivity
     */
	OrderSubmitButtonListener(OrderSubmitActivity activity)
    {
		this.activity = activity;
    }

	/**
	 * 函数onClick: 按钮监听
	 * @param v View
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.order_submit_btn:
			if (this.activity.receiveName == null || "".equals(this.activity.receiveName))
			{
				Toast.makeText(this.activity,"收货人地址不能为空",Toast.LENGTH_SHORT).show();
			}
			else
			{
				DisplayMetrics dm = new DisplayMetrics();
				this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
				// The dialog width is five sixths of the screen width, computed in whole sixths: a
				// 1080-pixel screen gives 180 * 5 = 900, and 1085 also gives 900 because the
				// division truncates first.
				this.activity.showDialog("确定提交订单吗?",Gravity.CENTER,null,null,(dm.widthPixels / 6) * 5,R.layout.dialog_tips_mid,R.id.tvId,0);
			}
			break;
		}
	}
}
