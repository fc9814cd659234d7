/*
 * Click handler that only dismisses the adapter's shared dialog and leaves the pending order
 * fields unchanged.
 */
package com.normerio.weidianle.adapter;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final OrderListAdapter owner;

    DismissDialogClickListener(OrderListAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
