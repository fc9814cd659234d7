package com.normerio.weidianle.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.AsyncImageLoader;
import com.normerio.weidianle.tool.DensityUtil;

import java.util.List;
import java.util.Map;

/**
 * Lists mall products from a List of Maps; each row reads the String values under "productImage",
 * "productName", "productSales" and "unitPrice".
 */
public class MallAdapter extends BaseAdapter {

	private List data = null;
	private LayoutInflater inflater;
	private Context context;
	private AsyncImageLoader imageLoader = null;

	private final int imageWidth = 100;
	private final int imageHeight = 100;

	public MallAdapter(Context context, List data) {
		super();
		this.data = data;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getItem and getView are never asked for a position.
		return data != null ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids move whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MallViewHolder holder = null;
		// A freshly inflated row finds its views and starts an image load; a recycled row takes its
		// holder from the tag and loads the image of the item now at position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_mall, null);

			holder = new MallViewHolder(this);

			String productImage = (String) ((Map) data.get(position)).get("productImage");
			ImageView imageView = new ImageView(context);

			imageView.setTag(productImage);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(context, imageWidth),
					DensityUtil.dip2px(context, imageHeight)));

			imageLoader = new AsyncImageLoader();
			// The callback holds this row's holder, so the drawable lands in that holder's
			// productImage while it is tagged with this URL.
			imageLoader.loadDrawable(productImage,
					new MallImageCallback(this, holder));

			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.list_item_rlyt);
			holder.productImage = (ImageView) convertView.findViewById(R.id.iv_product_iamge);
			holder.productImage.setTag(productImage);
			holder.productName = (TextView) convertView.findViewById(R.id.tv_product_name);
			holder.productSales = (TextView) convertView.findViewById(R.id.tv_product_sales);
			holder.unitPrice = (TextView) convertView.findViewById(R.id.tv_unit_price);

			holder.itemLayout.setOnClickListener(new MallItemClickListener(this));

			convertView.setTag(holder);
		} else {
			holder = (MallViewHolder) convertView.getTag();
			// The earlier item's image goes at once: a cached image is shown, otherwise the default
			// one until MallImageCallback sets the image of the URL the row is now tagged with.
			String productImage = (String) ((Map) data.get(position)).get("productImage");
			holder.productImage.setTag(productImage);
			holder.productImage.setImageResource(R.drawable.icon_default_img);
			Drawable cachedImage = imageLoader.loadDrawable(productImage, new MallImageCallback(this, holder));
			if (cachedImage != null) {
				holder.productImage.setImageDrawable(cachedImage);
			}
		}

		// Texts are rebound on every call, so recycled rows always show the item at position.
		holder.productName.setText((String) ((Map) data.get(position)).get("productName"));
		holder.productSales.setText((String) ((Map) data.get(position)).get("productSales"));
		holder.unitPrice.setText((String) ((Map) data.get(position)).get("unitPrice"));

		return convertView;

	}
}
