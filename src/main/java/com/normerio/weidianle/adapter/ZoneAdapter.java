/*
 * Lists zones from string maps, showing each map's zoneName entry in a row recycled through a
 * ZoneViewHolder tag.
 */
package com.normerio.weidianle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.weidianle.R;

import java.util.List;
import java.util.Map;

/**
 * 区域适配器
 * 
 */
public class ZoneAdapter extends BaseAdapter {

	private Context context;
	@SuppressWarnings("rawtypes")
	private List items;
	private LayoutInflater inflater;

	@SuppressWarnings("rawtypes")
	public ZoneAdapter(Context context, List items) {
		this.items = items;
		this.context = context;

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list is treated as having no rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw map for the position.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not stay stable when the list changes.
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ZoneViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_zone, null);
			holder = new ZoneViewHolder();
			holder.zoneName = (TextView) convertView.findViewById(R.id.tv_zone_name);
			// The background is set only on first inflation; recycled rows keep it.
			convertView.setBackgroundResource(R.drawable.layout_background_color);
			convertView.setTag(holder);
		} else {
			holder = (ZoneViewHolder) convertView.getTag();
		}

		// The map value is cast to String before it is shown.
		holder.zoneName.setText((String) ((Map<String, String>) items.get(position)).get("zoneName"));

		return convertView;
	}
}
