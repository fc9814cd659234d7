/*
 * Lists the user's promotions from string maps. Each row shows a title, a shop name, a share
 * count, a remaining/thrown score pair and a rounded picture fetched with AsyncImageLoader.
 * Recycled rows are cleared through clearViewHolder before rebinding. When remainScore is below
 * shareScoreOnce, the mark overlay is shown and the remaining part of the score reads 0.
 */
package com.normerio.weidianle.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.AsyncImageLoader;
import com.normerio.weidianle.view.RoundedImageView;

import java.util.List;
import java.util.Map;

/**
 * 我的推广列表适配器
 */
public class SpreadListAdapter extends BaseAdapter {

	private Context context;
	@SuppressWarnings("rawtypes")
	private List items;
	private LayoutInflater inflater;
	/**
	 * Replaced by a new AsyncImageLoader on every getView call.
	 */
	private AsyncImageLoader imageLoader;
	private final int imageWidth = 100;
	private final int imageHeight = 100;

	@SuppressWarnings("rawtypes")
	public SpreadListAdapter(Context context, List items) {
		this.items = items;
		this.context = context;

		inflater = LayoutInflater.from(context);
	}

	/**
	 * Blanks the text views and the image so a recycled row shows nothing of its previous item
	 * while the new picture loads.
	 */
	protected void clearViewHolder(SpreadViewHolder holder) {
		holder.title.setText(null);
		holder.shopName.setText(null);
		holder.score.setText(null);
		holder.image.setImageDrawable(null);
		holder.number.setText(null);
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		SpreadViewHolder holder = null;

		if (convertView == null) {
			// The holder is stored as the tag so recycled rows can skip findViewById.
			convertView = inflater.inflate(R.layout.listitem_spread, null);
			holder = new SpreadViewHolder();
			holder.layout = (LinearLayout) convertView.findViewById(R.id.spread_item_layout);
			holder.image = (RoundedImageView) convertView.findViewById(R.id.popularize_image);
			holder.title = (TextView) convertView.findViewById(R.id.popularize_title);
			holder.shopName = (TextView) convertView.findViewById(R.id.popularize_shopName);
			holder.score = (TextView) convertView.findViewById(R.id.popularize_score);
			holder.number = (TextView) convertView.findViewById(R.id.popularize_number);
			holder.mark = (LinearLayout) convertView.findViewById(R.id.mark);
			convertView.setTag(holder);
		} else {
			holder = (SpreadViewHolder) convertView.getTag();
			// Runs only for recycled rows, before any field is set.
			clearViewHolder(holder);
		}

		holder.title.setText((String) ((Map<String, String>) items.get(position)).get("title"));
		holder.shopName.setText((String) ((Map<String, String>) items.get(position)).get("shopName"));
		// shareCount must parse as a long; for example, "15" shows 15人已分享. Long.parseLong throws
		// NumberFormatException for anything else.
		holder.number.setText(Html.fromHtml(Long.parseLong(((Map<String, String>) items.get(position)).get("shareCount"))+ "人已分享"));
		// For example, remainScore 30 with shareScoreOnce 10 hides the mark and shows
		// 30/throwScore in red, while remainScore 5 shows the mark and 0/throwScore.
		if (Long.parseLong(((Map<String, String>) items.get(position)).get("remainScore")) >= Long
				.parseLong(((Map<String, String>) items.get(position)).get("shareScoreOnce"))) {
			// The mark's visibility is set in both branches because a recycled row may still show
			// it.
			holder.mark.setVisibility(LinearLayout.INVISIBLE);
			holder.score.setText(Html.fromHtml("<font color=red>"
					+ Long.parseLong(((Map<String, String>) items.get(position)).get("remainScore"))
					+ "</font>" + "<font>/</font>" + "<font color=red>"
					+ Long.parseLong(((Map<String, String>) items.get(position)).get("throwScore"))
					+ "</font>"));
		} else if (Long.parseLong(((Map<String, String>) items.get(position)).get("remainScore")) < Long
				.parseLong(((Map<String, String>) items.get(position)).get("shareScoreOnce"))) {
			holder.mark.setVisibility(LinearLayout.VISIBLE);
			// Moves the mark to the top of its parent's drawing order so it covers the other
			// children.
			holder.mark.bringToFront();
			holder.score.setText(Html.fromHtml("<font color=red>"
					+ Long.parseLong("0")
					+ "</font>" + "<font>/</font>" + "<font color=red>"
					+ Long.parseLong(((Map<String, String>) items.get(position)).get("throwScore"))));
		}

		imageLoader = new AsyncImageLoader();
		// A non-null return is shown at once. Otherwise the cleared image waits for
		// SpreadImageCallback to set it; the image view is tagged with this row's URL, so a load
		// started for an earlier item of the row is not shown.
		String pictureUrl = "http://w.rebate-shop.example" + (String) ((Map<String, String>) items.get(position)).get("pictureUrl");
		holder.image.setTag(pictureUrl);
		Drawable cachedImage = imageLoader.loadDrawable(pictureUrl, new SpreadImageCallback(holder));
		if (cachedImage != null) {
			holder.image.setImageDrawable(cachedImage);
		}
		return convertView;
	}
}
