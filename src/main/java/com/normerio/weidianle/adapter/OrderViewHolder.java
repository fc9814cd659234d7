/*
 * Plain holder for the buttons, image and texts of one order row, with a back-reference to its
 * OrderListAdapter. Only the owner is set here; the view fields are assigned by whoever builds it.
 */
package com.normerio.weidianle.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.normerio.weidianle.view.RoundedImageView;

final class OrderViewHolder {
    public Button goPayButton;
    public Button confirmReceiptButton;
    public Button returnAddressButton;
    public Button applyReturnButton;
    public RoundedImageView imageView;
    public TextView createTimeView;
    public TextView productNameView;
    public TextView statusView;
    public TextView subtitleView;
    public TextView titleView;
    public Button deleteButton;
    final OrderListAdapter owner;

    OrderViewHolder(OrderListAdapter adapter) {
        owner = adapter;
    }

}
