/*
 * List adapter for product rows built from maps of string values: shop name, product name, price,
 * sales count and picture URL. getView inflates a row and caches its views in a ProductViewHolder
 * tag, or reuses the holder of a recycled row. It then writes the texts and starts the picture
 * load through the ImageLoader instance.
 */
package com.normerio.weidianle.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.imagecache.ImageLoader;
import com.normerio.weidianle.view.RoundedImageView;

import java.util.List;
import java.util.Map;

public class ProductListAdapter extends BaseAdapter {
	private final int imageWidth = 100;
	private final int imageHeight = 100;
	private List items;
	private Context context;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	
	public ProductListAdapter(Context context, List items){
		 inflater = LayoutInflater.from(context);
		 // The loader comes from ImageLoader.getInstance with this context and is used for every
		 // row.
		 imageLoader = ImageLoader.getInstance(context);
		this.items = items;
		this.context = context;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder viewHolder;
        if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_product, null);
			viewHolder = new ProductViewHolder(this);
			viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.product_item_layout);
			viewHolder.productImage = (RoundedImageView) convertView.findViewById(R.id.product_image);			
			viewHolder.shopName = (TextView) convertView.findViewById(R.id.shop_name);
			viewHolder.productName = (TextView) convertView.findViewById(R.id.product_name);
			viewHolder.productPrice = (TextView) convertView.findViewById(R.id.product_price);
			viewHolder.productSales = (TextView) convertView.findViewById(R.id.product_sales);
			convertView.setTag(viewHolder);
        }else{
        	viewHolder = (ProductViewHolder)convertView.getTag();
        }

		viewHolder.shopName.setText((String) ((Map)items.get(position)).get("shopName"));
		viewHolder.productName.setText((String) ((Map)items.get(position)).get("productName"));
		// The price is wrapped in red HTML after a fullwidth yen sign; a missing price shows as
		// the text null.
		viewHolder.productPrice.setText(Html.fromHtml("<font color=red>\uffe5" + (String) ((Map)items.get(position)).get("productPrice") + "</font>"));
		viewHolder.productSales.setText(Html.fromHtml("已售<font color=red>" + (String) ((Map)items.get(position)).get("productSales") + "</font>件"));
		// findViewWithTag returns the image view itself when its tag already equals this URL. A
		// recycled row already showing or loading the same picture therefore skips the load. A
		// null URL always gives null here, so it always loads.
		RoundedImageView img = (RoundedImageView) viewHolder.productImage.findViewWithTag((String) ((Map)items.get(position)).get("productPictureUrl"));
		
		if (img == null) {
			imageLoader.display(viewHolder.productImage, (String) ((Map)items.get(position)).get("productPictureUrl"), R.drawable.icon_default_img);
			// The tag is set after the load starts, so the next bind of this row can compare
			// against this URL.
			viewHolder.productImage.setTag((String) ((Map)items.get(position)).get("productPictureUrl"));			
		}

		return convertView;
	}

}
