/*
 * Passes each key and value that a selector reports to put on the product-details activity's
 * selectedAttrs.
 */
package com.normerio.weidianle.activity;

import com.normerio.weidianle.view.OnCategorySelectListener;

class ProductParamListener implements OnCategorySelectListener {

	final ProductDetailsActivity activity;

	ProductParamListener(ProductDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void putParam(String key, String value) {
		activity.selectedAttrs.put(key, value);
	}
}
