/*
 * Closes the lucky-wheel rule screen by finishing LuckyPanRuleActivity and playing the shrink-fade
 * transition, the same animation pair used when the add-address form is cancelled.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

/**
 * 转盘规则详情 - 关闭按钮的点击事件
 */
class RuleCloseListener implements View.OnClickListener{
    final LuckyPanRuleActivity activity;

    RuleCloseListener(LuckyPanRuleActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
    }
}
