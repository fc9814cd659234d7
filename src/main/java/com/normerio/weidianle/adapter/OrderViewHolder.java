package com.normerio.weidianle.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.normerio.weidianle.view.RoundedImageView;

/**
 * Caches one order row's views, so binding skips repeated findViewById lookups; owner links back
 * to the adapter.
 */
final class OrderViewHolder {
    public Button cancelButton;
    public Button payButton;
    public Button deleteButton;
    public Button confirmButton;
    public RoundedImageView imageView;
    public TextView priceView;
    public TextView salesView;
    public TextView statusView;
    public TextView subtitleView;
    public TextView titleView;
    public Button receiveButton;
    final OrderListAdapter owner;

    OrderViewHolder(OrderListAdapter adapter) {
        owner = adapter;
    }

}
