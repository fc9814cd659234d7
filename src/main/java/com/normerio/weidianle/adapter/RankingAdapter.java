/*
 * Renders a ranked member list from maps holding memberName and memberScore, numbering rows by
 * position. Each bind shows the img_none image only on the first row and alternates the row
 * background. Every one of these values is reset on each bind, because views are recycled through
 * a RankingViewHolder set as the row's tag.
 */
package com.normerio.weidianle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;

import java.util.List;
import java.util.Map;

/**
 * 用户排行榜适配器
 */
public class RankingAdapter extends BaseAdapter {

	private Context context;
	@SuppressWarnings("rawtypes")
	private List items;
	private LayoutInflater inflater;

	@SuppressWarnings("rawtypes")
	public RankingAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
		
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RankingViewHolder holder = null;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_user_ranking, null);
			holder = new RankingViewHolder();
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.rlyt_list_item);
			holder.rankingNumber = (TextView) convertView.findViewById(R.id.tv_ranking_number);
			holder.memberName = (TextView) convertView.findViewById(R.id.tv_member_name);
			holder.memberScore = (TextView) convertView.findViewById(R.id.tv_member_score);
			holder.noneImage = (ImageView)convertView.findViewById(R.id.img_none);
			convertView.setTag(holder);
		} else {
			holder = (RankingViewHolder) convertView.getTag();
		}
		
		// Set in both branches because a recycled view may carry the other state.
		if (position == 0) {
			holder.noneImage.setVisibility(ImageView.VISIBLE);
		} else {
			holder.noneImage.setVisibility(ImageView.INVISIBLE);
		}

		// Odd positions get the grey tint and even ones white; for example, position 1 (shown as
		// rank 2) is grey.
		if (position % 2 != 0) {
			holder.layout.setBackgroundColor(Color.parseColor("#F0EFF4"));
		} else {
			holder.layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		
		// The rank is position plus one, so position 0 shows 1.
		holder.rankingNumber.setText(String.valueOf(position+1));
		// Map values are cast to CharSequence, so they must be strings or other text.
		holder.memberName.setText((CharSequence) ((Map) items.get(position)).get("memberName"));
		holder.memberScore.setText((CharSequence) ((Map) items.get(position)).get("memberScore"));

		return convertView;
	}
}
