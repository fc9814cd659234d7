/*
 * Turns result codes from RegisterFragment's requests into UI updates on the handler's thread.
 * Codes 2, 3 and 4 bind the province, city or county spinner to a new SpinnerZoneAdapter with its
 * select listener. Codes 0, 1, 5 and 6 report the agent sign-up outcome in a toast, and 1 also
 * closes the activity. Codes 504 to 506 toast a network problem, and any other code is ignored.
 */
package com.normerio.weidianle.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.SpinnerZoneAdapter;
import com.normerio.weidianle.view.LoadingDialog;

/*
 * 处理下载的线程回归发来的更新信息
 * 保证下载与更新ui的串行化
 */
class RegionSelectHandler extends Handler {
	final RegisterFragment fragment;

	RegionSelectHandler(RegisterFragment registerfragment) {
		super();
		fragment = registerfragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// 已离开界面时（getActivity() 为 null）只关闭加载框，不再更新界面
		if (fragment.getActivity() == null) {
			LoadingDialog.dismissLoading();
			return;
		}
		switch (msg.what) {
		case 0:
			// Failure dismisses the dialog, as codes 1, 5, 6 and 504 to 506 do.
			LoadingDialog.dismissLoading();
			Toast.makeText(fragment.getActivity().getApplicationContext(), "代理加盟失败！", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			LoadingDialog.dismissLoading();
			Toast.makeText(fragment.getActivity().getApplicationContext(), "代理加盟成功！", Toast.LENGTH_SHORT).show();
			fragment.getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			// Success ends the hosting activity, closing the registration screen.
			fragment.getActivity().finish();
			break;
		case 2:
			//省份包装器
			fragment.spinnerAdapter = new SpinnerZoneAdapter(fragment.getActivity().getApplicationContext(), fragment.provinces);
			fragment.provinceSpinner.setAdapter(fragment.spinnerAdapter);
			fragment.provinceSpinner.setPrompt(" 请选择省 ： ");
			fragment.provinceSpinner.setOnItemSelectedListener(fragment.provinceSelectListener);
			break;
		case 3:
			//城市包装器
			fragment.spinnerAdapter = new SpinnerZoneAdapter(fragment.getActivity().getApplicationContext(), fragment.cities);
			fragment.citySpinner.setAdapter(fragment.spinnerAdapter);
			fragment.citySpinner.setPrompt(" 请选择市 ： ");
			fragment.citySpinner.setOnItemSelectedListener(fragment.citySelectListener);
			break;
		case 4:
			//县包装器
			fragment.spinnerAdapter = new SpinnerZoneAdapter(fragment.getActivity().getApplicationContext(), fragment.countries);
			fragment.countrySpinner.setAdapter(fragment.spinnerAdapter);
			fragment.countrySpinner.setPrompt(" 请选择区/县 ： ");
			fragment.countrySpinner.setOnItemSelectedListener(fragment.countrySelectListener);
			break;
		case 5:
			LoadingDialog.dismissLoading();
			Toast.makeText(fragment.getActivity().getApplicationContext(), "此用户名已注册！", Toast.LENGTH_SHORT).show();
			break;
		case 6:
			LoadingDialog.dismissLoading();
			Toast.makeText(fragment.getActivity().getApplicationContext(), "该地区已有代理！", Toast.LENGTH_SHORT).show();
			break;
		case 504:
			//当前手机没有打开网络
	        LoadingDialog.dismissLoading();
            // showNetworkToast lives on the fragment, so after one network toast the later network
            // codes only dismiss the dialog until the flag is set true again.
            if (fragment.showNetworkToast == true) {
            	Toast.makeText(fragment.getActivity().getApplicationContext(), "您没有打开网络哦", Toast.LENGTH_LONG).show();	
            	fragment.showNetworkToast = false;//防止重复显示toast
            }
			break;
		case 505:
			//网络连接发生错误
			LoadingDialog.dismissLoading();
            if (fragment.showNetworkToast == true) {
               Toast.makeText(fragment.getActivity().getApplicationContext(), "连接出错啦", Toast.LENGTH_LONG).show();
               fragment.showNetworkToast = false;//防止重复显示toast
            }
			break;
		case 506:
			//网络连接发生超时
	        LoadingDialog.dismissLoading();
            if (fragment.showNetworkToast == true) {
               Toast.makeText(fragment.getActivity().getApplicationContext(), "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
               fragment.showNetworkToast = false;//防止重复显示toast
            }
			break;
		// Codes not listed, such as 7, end here with no effect, not even dismissing the dialog.
		default:
			break;
		}
	}

}
