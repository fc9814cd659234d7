package com.normerio.weidianle.activity;

import android.view.View;

class SettingItemClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingItemClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Checking the version is left entirely to the activity. This listener only forwards the
        // tap.
        this.activity.checkVersion();
    }
}
