/*
 * Caches the views of one product row for ProductListAdapter, which assigns every view field after
 * inflating; the owner is the only field set here.
 */
package com.normerio.weidianle.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.view.RoundedImageView;

class ProductViewHolder {
		public RoundedImageView productImage;
		public TextView shopName;
		public TextView productName;
		public TextView productPrice;
		public TextView productSales;
		public LinearLayout itemLayout;
		final ProductListAdapter owner;

		ProductViewHolder(ProductListAdapter adapter){
			owner = adapter;
		}
		
	}
