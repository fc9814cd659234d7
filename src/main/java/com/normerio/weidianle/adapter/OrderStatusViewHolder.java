/*
 * Holds the three views of an order status row and fills them from one OrderStatus.
 */
package com.normerio.weidianle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normerio.weidianle.R;

public class OrderStatusViewHolder {
	final OrderStatusAdapter owner;
	public ImageView statusImage;
	public TextView statusText;
	public ImageView checkedImage;
	
	public OrderStatusViewHolder(OrderStatusAdapter owner, View view){		
		this.owner = owner;
		statusImage = (ImageView) view.findViewById(R.id.status_img);
		statusText = (TextView) view.findViewById(R.id.status_text);
		checkedImage = (ImageView) view.findViewById(R.id.status_checked);
	}
	
	public void bind(OrderStatus orderStatus){
		// A null status leaves the views as they are, so a reused row keeps its previous contents.
		if(orderStatus != null){
			statusImage.setImageResource(orderStatus.imageResId);
			statusText.setText(orderStatus.text);
			if(orderStatus.checked){
				checkedImage.setVisibility(View.VISIBLE);
			}else{
				// INVISIBLE, unlike GONE, keeps the check mark's space in the layout.
				checkedImage.setVisibility(View.INVISIBLE);
			}
		}
		
	}

}
