/*
 * Turns message codes into UI work for a ShopJoinFragment. Codes 2, 3, 4, 7 and 8 wrap the
 * matching list in a new SpinnerZoneAdapter, bind it to its spinner with a prompt and attach the
 * fragment's listener. Codes 504 to 506 dismiss the loading dialog and show at most one network
 * toast per fragment. Codes 1000 to 1002 report the result of a submission, and 1001 closes the
 * activity. Any other code is ignored.
 */
package com.normerio.weidianle.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.SpinnerZoneAdapter;
import com.normerio.weidianle.view.LoadingDialog;

class ShopJoinHandler extends Handler {
	final ShopJoinFragment shopJoinFragment;

	ShopJoinHandler(ShopJoinFragment fragment) {
		shopJoinFragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			//初始化省份下拉列表
			shopJoinFragment.spinnerAdapter = new SpinnerZoneAdapter(shopJoinFragment.getActivity().getApplicationContext(),
					shopJoinFragment.provinces);
			// The listener is attached only here, so province picks are handled only after the
			// list has arrived and been bound.
			shopJoinFragment.provinceSpinner.setAdapter(shopJoinFragment.spinnerAdapter);
			shopJoinFragment.provinceSpinner.setPrompt(" 请选择省 ： ");
			//省份下拉列表的监听
			shopJoinFragment.provinceSpinner.setOnItemSelectedListener(shopJoinFragment.provinceListener);
			break;

		case 3:
			//初始化城市下拉列表
			shopJoinFragment.spinnerAdapter = new SpinnerZoneAdapter(shopJoinFragment.getActivity().getApplicationContext(),
					shopJoinFragment.cities);
			// Each code 3 builds a fresh adapter from the current cities list, which replaces the
			// previous one on the city spinner.
			shopJoinFragment.citySpinner.setAdapter(shopJoinFragment.spinnerAdapter);
			shopJoinFragment.citySpinner.setPrompt(" 请选择市 ： ");
			//城市下拉列表的监听
			shopJoinFragment.citySpinner.setOnItemSelectedListener(shopJoinFragment.cityListener);
			break;

		case 4:
			//区县下拉列表初始化
			shopJoinFragment.spinnerAdapter = new SpinnerZoneAdapter(shopJoinFragment.getActivity().getApplicationContext(),
					shopJoinFragment.counties);
			shopJoinFragment.countySpinner.setAdapter(shopJoinFragment.spinnerAdapter);
			shopJoinFragment.countySpinner.setPrompt(" 请选择区/县 ： ");
			//区县下拉列表的监听
			shopJoinFragment.countySpinner.setOnItemSelectedListener(shopJoinFragment.countyListener);
			break;

		case 7:
			//初始化商家分类一级列表
			shopJoinFragment.spinnerAdapter = new SpinnerZoneAdapter(shopJoinFragment.getActivity().getApplicationContext(),
					shopJoinFragment.shopTypeOneList);
			shopJoinFragment.shopTypeOneSpinner.setAdapter(shopJoinFragment.spinnerAdapter);
			shopJoinFragment.shopTypeOneSpinner.setPrompt(" 请选择商企一级分类 ： ");
			//商家分类一级列表的监听
			shopJoinFragment.shopTypeOneSpinner.setOnItemSelectedListener(shopJoinFragment.shopTypeOneListener);
			break;
		case 8:
			//初始化商家分类二级列表
			shopJoinFragment.spinnerAdapter = new SpinnerZoneAdapter(shopJoinFragment.getActivity().getApplicationContext(),
					shopJoinFragment.shopTypeTwoList);
			shopJoinFragment.shopTypeTwoSpinner.setAdapter(shopJoinFragment.spinnerAdapter);
			shopJoinFragment.shopTypeTwoSpinner.setPrompt(" 请选择商企二级分类 ： ");
			//商家分类二级列表的监听
			shopJoinFragment.shopTypeTwoSpinner.setOnItemSelectedListener(shopJoinFragment.shopTypeTwoListener);
			break;
		// The three error codes share showNetworkToast, so only the first error of any kind gets a
		// toast, while the loading dialog is dismissed every time.
		case 505:
			LoadingDialog.dismissLoading();
			if(shopJoinFragment.showNetworkToast){
				Toast.makeText(shopJoinFragment.getActivity().getApplicationContext(), "连接出错啦", Toast.LENGTH_LONG).show();
				shopJoinFragment.showNetworkToast = false;
			}
			break;
		case 504:
			LoadingDialog.dismissLoading();
			if(shopJoinFragment.showNetworkToast){
				Toast.makeText(shopJoinFragment.getActivity().getApplicationContext(), "您没有打开网络哦", Toast.LENGTH_LONG).show();
				shopJoinFragment.showNetworkToast = false;
			}
			break;
		case 506:
			LoadingDialog.dismissLoading();
			if(shopJoinFragment.showNetworkToast){
				Toast.makeText(shopJoinFragment.getActivity().getApplicationContext(), "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
				shopJoinFragment.showNetworkToast = false;
			}
			break;	
		// On success, shows a toast, sets the slide-out transition and finishes the host activity.
		case 1001:
			//商家信息提交成功
			Toast.makeText(shopJoinFragment.getActivity().getApplicationContext(), "商企信息提交成功，客服会尽快审核！",
					Toast.LENGTH_SHORT).show();
			//界面关闭效果
			shopJoinFragment.getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			//销毁当前Activity
			shopJoinFragment.getActivity().finish();
			break;

		case 1000:
			//商家信息提交失败
			Toast.makeText(shopJoinFragment.getActivity().getApplicationContext(), "商企信息提交失败！",
					Toast.LENGTH_SHORT).show();
			break;
			
		// Codes 1000 and 1002 keep the form open, so the user can correct the input and submit
		// again.
		case 1002:
			//该用户名已存在
			Toast.makeText(shopJoinFragment.getActivity().getApplicationContext(), "该用户名称已存在，请输入新的用户名称！",
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
