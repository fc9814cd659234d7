/*
 * Confirm button of the delete prompt. It dismisses the dialog, then deletes the order whose id
 * was stored in pendingOrderId, or shows an error toast when that id is null or empty.
 */
package com.normerio.weidianle.adapter;

import android.view.View;
import android.widget.Toast;

class ConfirmDeleteClickListener implements View.OnClickListener {
    final OrderListAdapter owner;

    ConfirmDeleteClickListener(OrderListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        if(owner.pendingOrderId != null && !"".equals(owner.pendingOrderId)){
        	owner.deleteOrder(owner.pendingOrderId);
        }else{
        	Toast.makeText(owner.context, "未知错误", Toast.LENGTH_SHORT).show();
        }
        
    }
}
