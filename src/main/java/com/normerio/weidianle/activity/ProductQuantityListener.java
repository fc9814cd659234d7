package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.tool.ToastUtil;
import com.normerio.weidianle.view.OnTabItemClickListener;

/**
 * Keeps the chosen quantity within stock. The details callback stores stock in productInventory, so an
 * empty or non-numeric value makes Integer.valueOf throw.
 */
class ProductQuantityListener implements OnTabItemClickListener {
	
	final ProductDetailsActivity activity;
	
	ProductQuantityListener(ProductDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(View quantityView,int quantityId,int quantity) {
		if (quantity > Integer.valueOf(activity.product.getProductInventory())) {
			ToastUtil.showToast(activity.getApplicationContext(), "当前库存不足");
			// Puts back one less than the rejected value. activity.selectedQuantity changes only when the
			// value is within stock.
			activity.buyDialog.getQuantityView().getEditText()
					.setText(String.valueOf(quantity - 1));
		} else {
			activity.selectedQuantity = activity.buyDialog.getQuantityView().getEditText()
					.getText().toString();
		}
	}
}
