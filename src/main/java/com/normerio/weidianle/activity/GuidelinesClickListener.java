/*
 * Starts GuidelinesActivity from the held SettingActivity when the bound view is clicked.
 * overridePendingTransition follows startActivity so that the magnify-fade animations apply to
 * that launch.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;

class GuidelinesClickListener implements View.OnClickListener {
    final SettingActivity activity;

    GuidelinesClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.startActivity(new Intent(this.activity, GuidelinesActivity.class));
        this.activity.overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
    }
}
