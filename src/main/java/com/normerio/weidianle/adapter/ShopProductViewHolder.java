/*
 * Caches the views of one shop product row. ShopProductAdapter assigns all five view fields on
 * inflate, and ShopProductImageCallback sets the picture on productImage.
 */
package com.normerio.weidianle.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.view.RoundedImageView;

class ShopProductViewHolder {
		public RoundedImageView productImage;
		public TextView productName;
		public TextView productPrice;
		public TextView productSales;
		public LinearLayout itemLayout;
		final ShopProductAdapter owner;
		
		ShopProductViewHolder(ShopProductAdapter owner){
			this.owner = owner;
		}

	}
