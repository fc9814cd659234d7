/*
 * Supplies the nine fixed cells of a menu grid, pairing icons[i] with labels[i]. getCount uses
 * only icons, so both arrays must stay the same length. Cells are recycled through a
 * GridMenuViewHolder kept as the view's tag.
 */
package com.normerio.weidianle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.normerio.weidianle.R;

/**
 * 菜单项适配器
 * 
 */
public class GridMenuAdapter extends BaseAdapter {

	private Context context;
	private Integer[] icons = { R.drawable.t_1, R.drawable.t_2, R.drawable.t_3, R.drawable.t_4, R.drawable.t_5,
			R.drawable.t_6, R.drawable.t_7, R.drawable.cash, R.drawable.t_9 };
	private String[] labels = { "分享返利", "推广返利", "师徒联盟", "每日签到", "天天抽奖", "购买装备", "新手上路", "积分提现", "我要加盟" };

	public GridMenuAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return icons.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, since there is no separate item object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GridMenuViewHolder holder;

		if (convertView == null) {
			holder = new GridMenuViewHolder();

			convertView = LayoutInflater.from(context).inflate(R.layout.grid_view_item, null);

			convertView.setTag(holder);

			// Padding is set only when a cell is first inflated; recycled cells keep it.
			convertView.setPadding(8, 8, 8, 8);
		} else {
			holder = (GridMenuViewHolder) convertView.getTag();
		}

		// The holder's fields are found again on every call, including for recycled cells.
		holder.icon = (ImageView) convertView.findViewById(R.id.item_image);
		holder.icon.setBackgroundResource(icons[position]);

		holder.label = (TextView) convertView.findViewById(R.id.item_text);
		holder.label.setText(labels[position]);

		return convertView;
	}
}
