/*
 * Closes the BuyConfirmDialog's Dialog when the close icon is clicked; the dialog field is read at
 * click time, so creating this listener before the Dialog exists, as build() does, still works.
 */
package com.normerio.weidianle.view;

import android.view.View;

/**
 * 点击事件
 *
 */
class DismissClickListener implements View.OnClickListener
{
    final BuyConfirmDialog buyDialog;
    
    DismissClickListener(BuyConfirmDialog buyDialog)
    {
        this.buyDialog = buyDialog;
    }
    
    @Override
    public void onClick(View v)
    {
        buyDialog.dialog.dismiss();
        
    }
}
