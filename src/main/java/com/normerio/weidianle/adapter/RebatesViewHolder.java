/*
 * Caches the views of one rebate row. RebatesAdapter assigns all six view fields on inflate, and
 * RebatesImageCallback sets the picture on productImage.
 */
package com.normerio.weidianle.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.view.RoundedImageView;

class RebatesViewHolder {
		public RoundedImageView productImage;
		public TextView productName;
		public TextView shopName;
		public TextView productSales;
		public TextView spreadSurplus;
		public LinearLayout itemLayout;
		final RebatesAdapter owner;
		
		RebatesViewHolder(RebatesAdapter owner){
			this.owner = owner;
		}

	}
