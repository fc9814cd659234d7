/*
 * Does the UI work for the message codes sent by the add-address callbacks. Codes 0, 1 and 2 bind
 * the province, city and district lists to their spinners. The load callbacks fill those lists
 * before they send the code, so each case here only reads them. Codes 504 to 506 toast a network
 * error, and 1008 and 1009 report the result of the add. The three error cases share the
 * activity's firstLoad flag, so at most one error toast appears until that flag is set to true
 * again.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.SpinnerZoneAdapter;

/**
 * 地址新增 - 界面处理类
 */
class AddressAddHandler extends Handler {
    final MemberAddressAddActivity activity;

    AddressAddHandler(MemberAddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            //加载省成功
            case 0:
                // Each case builds a fresh adapter and stores it in the shared zoneAdapter field,
                // so the field always holds the adapter of the most recently loaded level.
                activity.zoneAdapter = new SpinnerZoneAdapter(activity, activity.provinces);
                activity.provinceSpinner.setAdapter(activity.zoneAdapter);
                activity.provinceSpinner.setPrompt(" 请选择省 ： ");
                activity.provinceSpinner.setOnItemSelectedListener(activity.provinceSelectListener);
                break;
            //加载市成功
            case 1:
                activity.zoneAdapter = new SpinnerZoneAdapter(activity, activity.cities);
                activity.citySpinner.setAdapter(activity.zoneAdapter);
                activity.citySpinner.setPrompt(" 请选择市 ： ");
                activity.citySpinner.setOnItemSelectedListener(activity.citySelectListener);
                break;
            //加载区/县成功
            case 2:
                activity.zoneAdapter = new SpinnerZoneAdapter(activity, activity.countries);
                activity.countrySpinner.setAdapter(activity.zoneAdapter);
                activity.countrySpinner.setPrompt(" 请选择区/县 ： ");
                activity.countrySpinner.setOnItemSelectedListener(activity.countrySelectListener);
                break;
            //网络未开启
            case 504:
                // The first of 504, 505 or 506 to arrive clears firstLoad. For example, if the
                // city and district requests both time out, only one toast is shown.
                if (activity.firstLoad) {
                    Toast.makeText(activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
                    activity.firstLoad = false;
                }
                break;
            //网络无法连接
            case 505:
                if (activity.firstLoad) {
                    Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG).show();
                    activity.firstLoad = false;
                }
                break;
            //网络请求超时
            case 506:
                if (activity.firstLoad) {
                    Toast.makeText(activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
                    activity.firstLoad = false;
                }
                break;
            //新增地址成功
            case 1008:
                Toast.makeText(activity, "新增地址成功！", Toast.LENGTH_SHORT).show();
                // On success the list screen opens with the same extras this form was given, and
                // the form is finished so it is removed from the back stack.
                Intent addressAddSuccessIntent = new Intent(activity, MemberAddressListActivity.class);
                addressAddSuccessIntent.putExtras(activity.extras);
                activity.startActivity(addressAddSuccessIntent);
                activity.finish();
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            //新增地址失败
            case 1009:
                Toast.makeText(activity, "新增地址失败！", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
