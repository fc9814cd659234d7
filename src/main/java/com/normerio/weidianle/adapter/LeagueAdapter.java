/*
 * Shows league members from a list of string maps; each row gives the phoneNumber entry and the
 * score entry followed by 分. Rows are recycled by storing a LeagueViewHolder as the view's tag, so
 * findViewById runs only when a row is first inflated.
 */
package com.normerio.weidianle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;

import java.util.List;
import java.util.Map;

/**
 * 联盟成员列表适配器
 */
public class LeagueAdapter extends BaseAdapter {
	private Context context;
	@SuppressWarnings("rawtypes")
	private List items;
	private LayoutInflater inflater;

	@SuppressWarnings("rawtypes")
	public LeagueAdapter(Context context, List items) {
		this.items = items;
		this.context = context;
		// The inflater is taken once from the constructor's context.
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so no rows are requested.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LeagueViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitme_league, null);
			holder = new LeagueViewHolder();
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.league_item_layout);
			holder.phone = (TextView) convertView.findViewById(R.id.member_phone);
			holder.score = (TextView) convertView.findViewById(R.id.member_score);
			convertView.setTag(holder);
		} else {
			holder = (LeagueViewHolder) convertView.getTag();
		}
		holder.phone.setText((String) ((Map<String, String>) items.get(position)).get("phoneNumber"));
		// The score string is shown unchanged with 分 appended; for example, "120" becomes "120分".
		holder.score.setText((String) ((Map<String, String>) items.get(position)).get("score") + "分");

		return convertView;
	}

}
