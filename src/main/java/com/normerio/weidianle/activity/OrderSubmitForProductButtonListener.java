/*
 * Handles the submit button: with no receiver name it shows a toast, and otherwise it opens the
 * confirmation dialog whose confirm button submits the order.
 */
package com.normerio.weidianle.activity;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.normerio.weidianle.R;

class OrderSubmitForProductButtonListener implements OnClickListener{
	final OrderSubmitForProductActivity activity;
	OrderSubmitForProductButtonListener(OrderSubmitForProductActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.order_submit_btn:
			// A null or empty receiver name means no address is loaded, so submission is blocked.
			if(activity.receiveName==null || "".equals(activity.receiveName)){
				Toast.makeText(activity, "收货人地址不能为空", Toast.LENGTH_SHORT).show();
			}else{
				DisplayMetrics dm=new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
				// Width is five sixths of the screen, with the division done first: 1080 px gives
				// 1080/6 = 180, then 180*5 = 900.
				activity.showDialog("确定提交订单吗?", Gravity.CENTER, null, null, dm.widthPixels/6*5, R.layout.dialog_tips_mid, R.id.tvId, 0);
			}
			break;
		}
	}
}
