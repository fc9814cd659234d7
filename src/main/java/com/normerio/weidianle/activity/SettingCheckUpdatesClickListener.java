/*
 * Connects a settings-screen view to SettingActivity.checkVersion through the activity passed in
 * at construction.
 */
package com.normerio.weidianle.activity;

import android.view.View;

class SettingCheckUpdatesClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingCheckUpdatesClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Checking the version is left entirely to the activity. This listener only forwards the
        // tap.
        this.activity.checkVersion();
    }
}
