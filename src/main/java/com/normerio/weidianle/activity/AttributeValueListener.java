/*
 * Passes each key and value that a selector reports to put on the attributes of the activity that
 * the owning handler serves.
 */
package com.normerio.weidianle.activity;

import com.normerio.weidianle.view.OnCategorySelectListener;

class AttributeValueListener implements OnCategorySelectListener {

	final RebatesDetailsHandler owner;

	AttributeValueListener(RebatesDetailsHandler owner) {
		this.owner = owner;
	}

	@Override
	public void putParam(String key, String value) {
		owner.activity.attributes.put(key, value);
	}
}
