/*
 * Caches the name, area and phone-icon views of one joined-list row.
 */
package com.normerio.weidianle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 加盟列表行
 * 
 */
class JoinedViewHolder {
    public TextView name;
    public TextView area;
    public ImageView phone;
}
