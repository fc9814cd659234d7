/*
 * Binds a list of shop maps to rows of the merchant list layout, reusing each inflated row through
 * a MerchantsViewHolder kept in its tag. Each bind fills the name, type, phone and distance text.
 * It hands the shop picture to the ImageLoader unless the image view already carries that
 * picture's URL, and it picks the row background from selectedPosition.
 */
package com.normerio.weidianle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.imagecache.ImageLoader;
import com.normerio.weidianle.tool.DensityUtil;
import com.normerio.weidianle.view.RoundedImageView;

import java.util.List;
import java.util.Map;

public class MerchantsAdapter extends BaseAdapter {
	/**
	 * Elements must be Maps with String values for the keys read in getView, or the casts throw
	 * ClassCastException.
	 */
	private List merchants;
	private Context context;
	private LayoutInflater inflater;

	private ImageLoader pictureLoader;

	/**
	 * A row whose position equals this value gets a white background; -1 matches no row.
	 */
	private int selectedPosition = -1;// 选中的位置

	private final int imageWidth = 100;
	private final int imageHeight = 100;

	public MerchantsAdapter(Context context, List merchants) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.pictureLoader = ImageLoader.getInstance(context);
		this.merchants = merchants;
		this.context = context;
	}

	@Override
	public int getCount() {
		return merchants != null ? merchants.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return merchants.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MerchantsViewHolder holder = null;
		// Views are looked up only when a row is inflated; a recycled row reuses the holder from
		// its tag and is refilled below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_merchants, null);

			holder = new MerchantsViewHolder(this);

			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.merchants_item_layout);
			holder.shopImage = (RoundedImageView) convertView.findViewById(R.id.shop_image);
			holder.shopName = (TextView) convertView.findViewById(R.id.shop_name);
			holder.shopType = (TextView) convertView.findViewById(R.id.shop_type);
			holder.shopPhone = (TextView) convertView.findViewById(R.id.shop_phone_content);
			holder.shopDistance = (TextView) convertView.findViewById(R.id.shop_distance);

			convertView.setTag(holder);
		} else {
			holder = (MerchantsViewHolder) convertView.getTag();
		}

		String productImage = (String) ((Map) merchants.get(position)).get("productImage");
		ImageView imageView = new ImageView(context);

		imageView.setTag(productImage);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(context, imageWidth),
				DensityUtil.dip2px(context, imageHeight)));

		holder.shopName.setText((String) ((Map) merchants.get(position)).get("shopName"));
		holder.shopType.setText((String) ((Map) merchants.get(position)).get("shopTypeName"));
		holder.shopPhone.setText((String) ((Map) merchants.get(position)).get("shopPhone"));
		// An empty or missing distance shows the unknown-distance text; otherwise a value such as
		// "1.5" shows as "1.5km".
		if ((String) ((Map) merchants.get(position)).get("shopDistance") != null
				&& !"".equals((String) ((Map) merchants.get(position)).get("shopDistance"))) {
			holder.shopDistance.setText((String) ((Map) merchants.get(position)).get("shopDistance") + "km");
		} else {
			holder.shopDistance.setText("距离未知");
		}

		// View.findViewWithTag returns the view itself when its tag equals the URL, so a recycled
		// row already tagged with this shop's picture is not loaded again. A null URL never
		// matches, so it always reaches display.
		RoundedImageView pictureImage = (RoundedImageView) holder.shopImage
				.findViewWithTag((String) ((Map) merchants.get(position)).get("shopPicture"));
		if (pictureImage == null) {
			this.pictureLoader.display(holder.shopImage,
					(String) ((Map) merchants.get(position)).get("shopPicture"), R.drawable.icon_default_img);
			// The tag is set after display so the next bind of this row can recognise the same
			// picture and skip the load.
			holder.shopImage.setTag((String) ((Map) merchants.get(position)).get("shopPicture"));
		}

		// Both branches set the background because a recycled row keeps whatever the previous bind
		// gave it.
		if (position == selectedPosition) {// 如果此item被选中,设置单独背景色
			convertView.setBackgroundColor(Color.WHITE);
		} else {
			convertView.setBackgroundResource(R.drawable.layout_background_color);
		}

		return convertView;

	}
}
