/*
 * On code 0, which is sent once the images are ready, closes the loading dialog and installs a
 * fresh ViewPagerAdapter over the activity's image arrays; other codes are ignored.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;

import com.normerio.weidianle.view.LoadingDialog;

class ViewPagerHandler extends Handler {
    final ViewPagerActivity activity;

    ViewPagerHandler(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                LoadingDialog.dismissLoading();
                activity.viewPager.setAdapter(new ViewPagerAdapter(activity));
                break;
            default:
                break;
        }
    }
}
