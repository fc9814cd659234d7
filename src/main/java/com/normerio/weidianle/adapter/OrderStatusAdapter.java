/*
 * List adapter for OrderStatus entries, where each row shows an icon, a label and a check mark.
 * getView reuses a row's tagged OrderStatusViewHolder, or builds one when it inflates a new row.
 * It then binds the entry at the position through getItemAt.
 */
package com.normerio.weidianle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.normerio.weidianle.R;

import java.util.ArrayList;

public class OrderStatusAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;
	/**
	 * Holds only the holder of the latest getView call; each call reassigns it before use.
	 */
	private OrderStatusViewHolder holder;
	
	public OrderStatusAdapter(Context context, ArrayList items){
		this.context = context;
		this.items = items;
	}
	
	public OrderStatus getItemAt(int position){
		// A null list gives null, which bind ignores; an index out of range still throws.
		return items == null ? null : (OrderStatus) items.get(position);
	}
	
	public ArrayList getItems(){
		return items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
        if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.list_item_order_status, null);
			holder = new OrderStatusViewHolder(this, view);
			view.setTag(holder);
        }else{
        	view = convertView;
        	holder = (OrderStatusViewHolder) view.getTag();
        }
        
        holder.bind(getItemAt(position));
        
        view.setTag(holder);
		return view;
	}
	
}
