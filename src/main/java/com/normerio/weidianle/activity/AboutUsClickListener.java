/*
 * Starts AboutUsActivity from the held SettingActivity when the bound view is clicked.
 * overridePendingTransition is called right after startActivity, so the magnify-fade animations
 * replace the default transition for that launch.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;

class AboutUsClickListener implements View.OnClickListener {
    final SettingActivity activity;

    AboutUsClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.startActivity(new Intent(this.activity, AboutUsActivity.class));
        this.activity.overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
    }
}
