/*
 * Applies the results that the add-address callbacks post, on the thread this handler was created
 * on. Codes 504 to 506 become one network toast. Codes 0, 1 and 2 attach a fresh adapter over
 * provinces, cities or countries to the matching spinner and hook its selection listener. Codes
 * 1008 and 1009 report the save result. The callbacks only fill the lists and send codes, so every
 * widget change for the cascade happens here.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.SpinnerZoneAdapter;

/**
 *  地址新增页面消息处理句柄.
 */
class OrderAddressAddHandler extends Handler {

    final OrderAddressAddActivity activity;

    OrderAddressAddHandler(OrderAddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes 504 to 506 come from the load callbacks' network sentinels, and 0, 1 and 2 from
        // the province, city and district callbacks after their lists are filled. 1008 and 1009
        // report the save result; any other code is ignored.
        switch (msg.what) {
            // Only the first failure while firstLoad is true is toasted; once it is cleared, later
            // 504/505/506 messages show nothing.
            case 505:
                if (activity.firstLoad) {
                    Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG).show();
                    activity.firstLoad = false;
                }
                break;
            case 504:
                if (activity.firstLoad) {
                    Toast.makeText(activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
                    activity.firstLoad = false;
                }
                break;
            case 506:
                if (activity.firstLoad) {
                    Toast.makeText(activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
                    activity.firstLoad = false;
                }
                break;
            case 0:
                // A new adapter is built over the current list each time, so zoneAdapter ends
                // up holding the adapter of whichever spinner was filled last.
                activity.zoneAdapter = new SpinnerZoneAdapter(activity, activity.provinces);
                activity.provinceSpinner.setAdapter(activity.zoneAdapter);
                activity.provinceSpinner.setPrompt(" 请选择省 ： ");
                // The listener is set after the adapter, yet the spinner's own first selection,
                // the placeholder at index 0, still reaches it and starts the city load with the
                // "default" id.
                activity.provinceSpinner.setOnItemSelectedListener(activity.provinceListener);
                break;
            case 1:
                activity.zoneAdapter = new SpinnerZoneAdapter(activity, activity.cities);
                activity.citySpinner.setAdapter(activity.zoneAdapter);
                activity.citySpinner.setPrompt(" 请选择市 ： ");
                activity.citySpinner.setOnItemSelectedListener(activity.cityListener);
                break;
            case 2:
                activity.zoneAdapter = new SpinnerZoneAdapter(activity, activity.countries);
                activity.countrySpinner.setAdapter(activity.zoneAdapter);
                activity.countrySpinner.setPrompt(" 请选择区/县 ： ");
                activity.countrySpinner.setOnItemSelectedListener(activity.countryListener);
                break;
            // On success the screen closes with the push-right animation; on 1009 it stays open so
            // the user can try again.
            case 1008:
                Toast.makeText(activity, "新增地址成功！", Toast.LENGTH_SHORT).show();
                activity.finish();
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case 1009:
                Toast.makeText(activity, "新增地址失败！", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

}
