/*
 * Opens the rebate search screen when the search box on the list is tapped, with a magnify
 * transition and no extras.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;

/**
 * 输入框点击事件监听器
 *
 */
class RebatesListSearchClickListener implements View.OnClickListener {

    final RebatesListActivity activity;

    RebatesListSearchClickListener(RebatesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RebateSearchActivity.class);
        // The list activity is not finished, so going back from search returns to it.
        activity.startActivity(intent);
        // 界面转场动画
        activity.overridePendingTransition(R.anim.magnify_fade_in,R.anim.magnify_fade_out);
    }

}
