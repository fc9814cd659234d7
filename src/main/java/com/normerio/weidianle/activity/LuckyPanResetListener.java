/*
 * Resets the lucky wheel. It empties the activity's prize and result lists, asks the activity to
 * load the prizes again and closes the result dialog.
 */
package com.normerio.weidianle.activity;

import android.view.View;

/**
 * 大转盘 - 清空数据并重新加载的点击事件
 */
class LuckyPanResetListener implements View.OnClickListener {
    final LuckyPanActivity activity;

    LuckyPanResetListener(LuckyPanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both lists are emptied before loadPrizes runs.
        activity.prizes.clear();
        activity.results.clear();
        activity.loadPrizes();
        activity.resultDialog.dismiss();
    }
}
