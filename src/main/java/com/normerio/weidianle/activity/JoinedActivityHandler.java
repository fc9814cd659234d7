/*
 * Applies the results that JoinedActivity's network callbacks post to the screen. Submit outcomes,
 * the duplicate-name case and the existing-agent case close the loading dialog and show a toast.
 * Zone codes wrap the matching activity list in a new SpinnerZoneAdapter and attach that level's
 * selection listener, so the province, city and district cascade goes on from there. Network codes
 * show a toast only while firstLoad is true.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.SpinnerZoneAdapter;
import com.normerio.weidianle.view.LoadingDialog;

/**
 * 代理加盟（旧版页面）：0/1 提交结果，2-4 填充省、市、区/县下拉列表，5/6 用户名已注册、该地区已有代理，504-506 网络状态。
 */
class JoinedActivityHandler extends Handler {
	final JoinedActivity activity;

	JoinedActivityHandler(JoinedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			LoadingDialog.dismissLoading();
			Toast.makeText(activity, "代理加盟失败！", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			LoadingDialog.dismissLoading();
			Toast.makeText(activity, "代理加盟成功！", Toast.LENGTH_SHORT).show();
			// The page closes only on success. A failure leaves the form open for another try.
			activity.finish();
			activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case 2:
			// The three spinners share dataAdapter and each message replaces it, so the field
			// always holds the last list built.
			activity.dataAdapter = new SpinnerZoneAdapter(activity, activity.provinces);
			activity.provinceSpinner.setAdapter(activity.dataAdapter);
			activity.provinceSpinner.setPrompt(" 请选择省 ： ");
			// The selection listener is attached after the adapter, so picks on this spinner go on
			// to load the next level.
			activity.provinceSpinner.setOnItemSelectedListener(activity.provinceSelectedListener);
			break;
		case 3:
			activity.dataAdapter = new SpinnerZoneAdapter(activity, activity.cities);
			activity.citySpinner.setAdapter(activity.dataAdapter);
			activity.citySpinner.setPrompt(" 请选择市 ： ");
			activity.citySpinner.setOnItemSelectedListener(activity.citySelectedListener);
			break;
		case 4:
			activity.dataAdapter = new SpinnerZoneAdapter(activity, activity.countries);
			activity.countrySpinner.setAdapter(activity.dataAdapter);
			activity.countrySpinner.setPrompt(" 请选择区/县 ： ");
			activity.countrySpinner.setOnItemSelectedListener(activity.countrySelectedListener);
			break;
		case 5:
			LoadingDialog.dismissLoading();
			Toast.makeText(activity, "此用户名已注册！", Toast.LENGTH_SHORT).show();
			break;
		case 6:
			LoadingDialog.dismissLoading();
			Toast.makeText(activity, "该地区已有代理！", Toast.LENGTH_SHORT).show();
			break;
		case 504:
			LoadingDialog.dismissLoading();
			// After the first network toast firstLoad becomes false, so later failures only close
			// the dialog. Nothing here sets firstLoad back to true.
			if (activity.firstLoad) {
				Toast.makeText(activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
				activity.firstLoad = false;
			}
			break;
		case 505:
			LoadingDialog.dismissLoading();
			if (activity.firstLoad) {
				Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG).show();
				activity.firstLoad = false;
			}
			break;
		case 506:
			LoadingDialog.dismissLoading();
			if (activity.firstLoad) {
				Toast.makeText(activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
				activity.firstLoad = false;
			}
			break;
		default:
			break;
		}
	}
}
