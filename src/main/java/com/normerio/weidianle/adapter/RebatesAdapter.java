/*
 * List adapter for rebate product rows built from maps of string values. getView inflates a row
 * with a RebatesViewHolder tag, or reuses the holder of a recycled row. It writes the product
 * name, shop name, sales count and a rebate line. It then requests the picture from an
 * AsyncImageLoader with a RebatesImageCallback bound to that holder.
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

public class RebatesAdapter extends BaseAdapter {
	private final int imageWidth = 100;
	private final int imageHeight = 100;
	private List items;
	private Context context;
	private LayoutInflater inflater;
	private AsyncImageLoader imageLoader;
	
	public RebatesAdapter(Context context, List items){
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return items !=null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RebatesViewHolder rebatesViewHolder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.listitem_rebates, null);
			rebatesViewHolder = new RebatesViewHolder(this);
			// A new loader replaces the field each time a row is inflated; rows bound later,
			// recycled or not, use the most recent one.
			imageLoader = new AsyncImageLoader();
			rebatesViewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.rebates_item_layout);
			rebatesViewHolder.productImage = (RoundedImageView) convertView.findViewById(R.id.product_image);
			rebatesViewHolder.productName = (TextView) convertView.findViewById(R.id.product_name);
			rebatesViewHolder.shopName = (TextView) convertView.findViewById(R.id.shop_name);
			rebatesViewHolder.productSales = (TextView) convertView.findViewById(R.id.product_sales);
			rebatesViewHolder.spreadSurplus = (TextView) convertView.findViewById(R.id.spread_surplus);
			convertView.setTag(rebatesViewHolder);
		}else{
			rebatesViewHolder = (RebatesViewHolder) convertView.getTag();
		}
		rebatesViewHolder.productName.setText((String) ((Map)items.get(position)).get("productName"));
		rebatesViewHolder.shopName.setText((String) ((Map)items.get(position)).get("shopName"));
		// The sales count is wrapped in red HTML; a missing value shows as the text null.
		rebatesViewHolder.productSales.setText(Html.fromHtml("已售<font color=red>" + (String) ((Map)items.get(position)).get("productSales") + "</font>件"));
		// The rebate shown is half of rebateScoreOnce, rounded by Math.round: "7" gives 3.5 and
		// then 4, and "10" gives 5. A missing or non-numeric value makes Long.parseLong throw
		// NumberFormatException.
		rebatesViewHolder.spreadSurplus.setText(Html.fromHtml("好友购买成功,返利<font color=red>" + 
		 Math.round(Long.parseLong((String)((Map)items.get(position)).get("rebateScoreOnce")) * 0.5) + "</font>积分"));
		// A non-null return is shown at once; otherwise the row stays blank until the callback sets
		// the image on this holder. The holder belongs to the view, not to the item, so the image
		// view is tagged with this item's URL and the callback sets only a picture of that URL.
		rebatesViewHolder.productImage.setImageDrawable(null);
		rebatesViewHolder.productImage.setTag(((Map)items.get(position)).get("productPictureUrl"));
		Drawable drawable = imageLoader.loadDrawable((String) ((Map)items.get(position)).get("productPictureUrl"),
				new RebatesImageCallback(this, rebatesViewHolder));
		if(drawable != null){
			rebatesViewHolder.productImage.setImageDrawable(drawable);
		}
		return convertView;
	}

}
