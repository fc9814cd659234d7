/*
 * Shows the no-network dialog as soon as the page is created. Its retry button calls
 * openWirelessSettings through PageRetryClickListener, and its exit button ends the app through
 * PageExitClickListener. Both listeners reach the dialog and the settings method through this
 * activity's package-private members.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.Button;

import com.normerio.weidianle.R;
import com.normerio.weidianle.view.CustomDialog;

/**
 * 无网络提示页：对话框里“设置网络”（仍无网络时打开无线设置）和“退出”
 */
public class PageActivity extends Activity {
    CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The dialog is five sixths of the screen width, and that value is worked out with integer
        // division first.
        dialog = CustomDialog.create(this, dm.widthPixels / 6 * 5, R.layout.dialog_network_page, Gravity.CENTER, 0);
        Button retry = (Button) dialog.findViewById(R.id.btn_page_retry);
        Button exit = (Button) dialog.findViewById(R.id.btn_page_exit);
        retry.setOnClickListener(new PageRetryClickListener(this));
        exit.setOnClickListener(new PageExitClickListener(this));
        dialog.show();
    }

    /** 打开系统的无线和网络设置 */
    void openWirelessSettings() {
        // Uses the platform's wireless-settings action, so the system settings app handles the
        // request.
        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
