/*
 * Applies each message code sent to the update-address screen's handler to that screen. Codes 504
 * to 506 report network failures. Codes 0, 1 and 2 load the province, city and district lists into
 * their spinners, and 1002 to 1005 report delete or update results. It reads and writes the
 * activity's fields directly, including the one-shot preselection flags and showNetworkToast. It
 * relies on the matching list, saved index and listener being set before each spinner message
 * arrives.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.SpinnerZoneAdapter;

/**
 *  地址更新消息处理句柄.
 */
class AddressUpdateHandler extends Handler {

    /**
     * Activity whose views and state every case reads and changes.
     */
    final OrderAddressUpdateActivity activity;

    AddressUpdateHandler(OrderAddressUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The codes 504, 505 and 506 are the same ones AddressSaveCallback posts for networkNone,
        // for networkError or null, and for networkTimeout.
        switch (msg.what) {
            // Only the first failure while showNetworkToast is true is toasted; later ones show nothing.
            case 505:
                if (activity.showNetworkToast) {
                    Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG).show();
                    activity.showNetworkToast = false;
                }
                break;
            case 504:
                if (activity.showNetworkToast) {
                    Toast.makeText(activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
                    activity.showNetworkToast = false;
                }
                break;
            case 506:
                if (activity.showNetworkToast) {
                    Toast.makeText(activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
                    activity.showNetworkToast = false;
                }
                break;
            case 0:
                // addressAdapter is one shared field, so after cases 0, 1 and 2 have all run it
                // holds only the adapter of the spinner filled last.
                activity.addressAdapter = new SpinnerZoneAdapter(activity, activity.provinces);
                activity.provinceSpinner.setAdapter(activity.addressAdapter);
                activity.provinceSpinner.setPrompt(" 请选择省 ： ");
                // While provincePreselected is false, the saved provinceIndex is selected once. The flag
                // is then set so later fills leave the choice to the user. The listener is
                // attached after this selection.
                if (!activity.provincePreselected) {
                    // setSelection with true animates to the saved position, so an edit opens on
                    // the stored province.
                    activity.provinceSpinner.setSelection(activity.provinceIndex, true);
                    activity.provincePreselected = true;
                }
                activity.provinceSpinner.setOnItemSelectedListener(activity.provinceListener);
                break;
            case 1:
                activity.addressAdapter = new SpinnerZoneAdapter(activity, activity.cities);
                activity.citySpinner.setAdapter(activity.addressAdapter);
                activity.citySpinner.setPrompt(" 请选择市 ： ");
                // The same one-time preselection applies to the city, using cityIndex and guarded
                // by cityPreselected.
                if (!activity.cityPreselected) {
                    activity.citySpinner.setSelection(activity.cityIndex, true);
                    activity.cityPreselected = true;
                }
                activity.citySpinner.setOnItemSelectedListener(activity.cityListener);
                break;
            case 2:
                activity.addressAdapter = new SpinnerZoneAdapter(activity, activity.countries);
                activity.countrySpinner.setAdapter(activity.addressAdapter);
                activity.countrySpinner.setPrompt(" 请选择区/县 ： ");
                // The same one-time preselection applies to the district, using countryIndex and
                // guarded by countryPreselected.
                if (!activity.countryPreselected) {
                    activity.countrySpinner.setSelection(activity.countryIndex, true);
                    activity.countryPreselected = true;
                }
                activity.countrySpinner.setOnItemSelectedListener(activity.countryListener);
                break;
            // A successful delete (1002) or update (1004) shows a toast, closes the screen and
            // slides it out to the right.
            case 1002:
                Toast.makeText(activity, "地址删除成功！", Toast.LENGTH_SHORT).show();
                activity.finish();
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            // Failures only show a toast and leave the screen open with what was entered.
            case 1003:
                Toast.makeText(activity, "地址删除失败！", Toast.LENGTH_SHORT).show();
                break;
            case 1004:
                Toast.makeText(activity, "地址修改成功！", Toast.LENGTH_SHORT).show();
                activity.finish();
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case 1005:
                Toast.makeText(activity, "地址修改失败！", Toast.LENGTH_SHORT).show();
                break;
            // Codes not listed here are ignored.
            default:
                break;
        }
    }

}
