/*
 * List adapter for a shop's product rows built from maps of string values. getView inflates a row
 * with a ShopProductViewHolder tag, or reuses the holder of a recycled row. It writes the name,
 * price and sales count. It then requests the picture from an AsyncImageLoader with a
 * ShopProductImageCallback bound to that holder.
 */
package com.normerio.weidianle.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.AsyncImageLoader;
import com.normerio.weidianle.tool.DensityUtil;
import com.normerio.weidianle.view.RoundedImageView;

import java.util.List;
import java.util.Map;

public class ShopProductAdapter extends BaseAdapter {
	private final int imageWidth = 100;
	private final int imageHeight = 100;
	private List items;
	private Context context;
	private LayoutInflater inflater;
	private AsyncImageLoader imageLoader;
	
	public ShopProductAdapter(Context context, List items){
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	
	
	@Override
	public int getCount() {
		// A null list counts as empty; getItem and getView need a non-null list.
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
		ShopProductViewHolder shopProductViewHolder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.listitem_shop_product, null);
			shopProductViewHolder = new ShopProductViewHolder(this);
			shopProductViewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.shopProduct_item_layout);
			shopProductViewHolder.productImage = (RoundedImageView) convertView.findViewById(R.id.product_image);
			shopProductViewHolder.productName = (TextView) convertView.findViewById(R.id.product_name);
			shopProductViewHolder.productPrice = (TextView) convertView.findViewById(R.id.product_price);
			shopProductViewHolder.productSales = (TextView) convertView.findViewById(R.id.product_sales);
			
			convertView.setTag(shopProductViewHolder);
		}else{
			shopProductViewHolder = (ShopProductViewHolder) convertView.getTag();
		}

		final String productImage = (String) ((Map)items.get(position)).get("productImage");
		
		//商品图片
		ImageView img = new ImageView(context);
		img.setTag(productImage);
		img.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(context, imageWidth),
				DensityUtil.dip2px(context, imageHeight)));
		// Each getView call, for a recycled row or a new one, makes a new loader for this row's
		// request.
		imageLoader = new AsyncImageLoader();
		
		shopProductViewHolder.productName.setText((String) ((Map)items.get(position)).get("productName"));
		// The price follows a fullwidth yen sign inside red HTML; a missing price shows as the
		// text null.
		shopProductViewHolder.productPrice.setText(Html.fromHtml("<font color=red>\uffe5" + (String) ((Map)items.get(position)).get("productPrice") + "</font>"));
		// The sales count sits in red between two fixed labels; a missing value shows as null.
		shopProductViewHolder.productSales.setText(Html.fromHtml("已售<font color=red>" + (String) ((Map)items.get(position)).get("productSales") + "</font>件"));
		// A non-null drawable is shown at once; otherwise the row shows none until the callback
		// fills it, while the row is still tagged with the picture's URL.
		shopProductViewHolder.productImage.setTag((String) ((Map)items.get(position)).get("productPictureUrl"));
		// Clearing the image before the request keeps a recycled row from showing the previous
		// product's picture while this one loads.
		shopProductViewHolder.productImage.setImageDrawable(null);
		Drawable drawable = imageLoader.loadDrawable((String) ((Map)items.get(position)).get("productPictureUrl"),
				new ShopProductImageCallback(this, shopProductViewHolder));
		if(drawable != null){
			shopProductViewHolder.productImage.setImageDrawable(drawable);
		}
		
		return convertView;
	}

}
