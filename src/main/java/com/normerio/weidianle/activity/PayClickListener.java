/*
 * Starts payment by calling pay() on the activity, reached through the PayCheckedListener that
 * created this listener.
 */
package com.normerio.weidianle.activity;

import android.view.View;

class PayClickListener implements View.OnClickListener{
    private final PayCheckedListener checkedListener;

    PayClickListener(PayCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    @Override
    public void onClick(View v) {
        checkedListener.activity.pay();
    }
}
