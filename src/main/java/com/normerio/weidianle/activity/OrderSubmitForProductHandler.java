/*
 * Runs on the checkout activity's main thread and turns posted message codes into view and toast
 * changes. Codes 0 and 1 show or hide the default address. Code 3 carries a payment result string,
 * 4 a check result, and 1023 a submit success. Codes 504 to 506 report network failures.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.normerio.weidianle.tool.PayResult;

class OrderSubmitForProductHandler extends Handler{
	final OrderSubmitForProductActivity activity;
	OrderSubmitForProductHandler(OrderSubmitForProductActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		// An address was found, so the placeholder is hidden and the stored fields are written to
		// the views.
		case 0:
			activity.emptyView.setVisibility(View.GONE);
			activity.nameText.setVisibility(View.VISIBLE);
			activity.mobileText.setVisibility(View.VISIBLE);
			activity.addressText.setVisibility(View.VISIBLE);
			activity.nameText.setText(activity.receiveName);
			activity.mobileText.setText(activity.receiveMobile);
			activity.addressText.setText(activity.provinceName+activity.cityName+activity.countryName+activity.fullAddress);
			break;
		case 1:
			// No address: only the placeholder is visible.
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.nameText.setVisibility(View.GONE);
			activity.mobileText.setVisibility(View.GONE);
			activity.addressText.setVisibility(View.GONE);
			break;
		case 3://调用支付宝接口后的回调，result为支付宝返回的结果
			PayResult payResult=new PayResult((String)msg.obj);
			String resultStatus=payResult.resultStatus;
			// Only status 9000 updates the order on the server; 8000 and every other status just
			// show a toast.
			if(TextUtils.equals(resultStatus, "9000")){
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
				activity.updateOrderStatus();
			}else if(TextUtils.equals(resultStatus, "8000")){
				Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
			}
			break;
		case 4://检查结果
			// msg.obj is added into the toast text as it is.
			Toast.makeText(activity, "检查结果为："+msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case 1023:
			Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
			break;
		case 504:
			// All three error codes share the loaded flag, so after any one of them later errors
			// show no toast.
			if(activity.loaded){
				Toast.makeText(activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
				activity.loaded=false;
			}
			break;
		case 505:
			if(activity.loaded){
				Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG).show();
				activity.loaded=false;
			}
			break;
		case 506:
			if(activity.loaded){
				Toast.makeText(activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
				activity.loaded=false;
			}
			break;
		}
	}
}
