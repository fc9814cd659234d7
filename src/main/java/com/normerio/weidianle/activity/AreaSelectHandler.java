/*
 * Turns message codes from the area-select callbacks into changes on AreaSelectWindow. Network
 * failures show a toast, code 0 binds the parsed city list to the list view, and 1001 opens the
 * district dialog. The window's enabled flag gates the toasts: the first of 504, 505 or 506 clears
 * it, so later failures show nothing until something sets it back to true.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.adapter.SortCountryAdapter;
import com.normerio.weidianle.view.DistrictDialog;

class AreaSelectHandler extends Handler {
    final AreaSelectWindow window;

    AreaSelectHandler(AreaSelectWindow window) {
        this.window = window;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 504:
                if (window.enabled) {
                    Toast.makeText(window, "您没有打开网络哦", Toast.LENGTH_LONG)
                            .show();
                    window.enabled = false;
                }
                break;
            case 505:
                if (window.enabled) {
                    Toast.makeText(window, "连接出错啦", Toast.LENGTH_LONG).show();
                    window.enabled = false;
                }
                break;
            case 506:
                if (window.enabled) {
                    Toast.makeText(window, "网络有点拥堵，请稍后再试",
                            Toast.LENGTH_LONG).show();
                    window.enabled = false;
                }
                break;
            case 0:
                // A fresh adapter is built each time over the cityList the zone callback stored
                // just before sending 0. The item-click and section listeners read this same
                // cityAdapter field, so it must exist before the list can be tapped.
                window.cityAdapter = new SortCountryAdapter(window, window.cityList);
                window.cityListView.setAdapter(window.cityAdapter);
                break;
            case 1001: // 加载区县列表
                // Code 1001 opens the district dialog over districtList, which the zone response
                // callback refills before sending it.
                window.districtDialog = new DistrictDialog(window, window.districtList);
                window.districtDialog.build();
                window.districtDialog.showDialog();
                break;
            default:
                break;
        }
    }
}
