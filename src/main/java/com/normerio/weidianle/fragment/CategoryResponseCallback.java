/*
 * Parses a category response into the fragment's classifyData list as key/value pairs, putting a
 * fixed "all" entry first and then one entry per category id and name.
 */
package com.normerio.weidianle.fragment;

import com.normerio.weidianle.model.KeyValue;

import org.json.JSONArray;
import org.json.JSONObject;

class CategoryResponseCallback
	implements com.normerio.weidianle.tool.ResponseCallback
{
	final ProductFragment fragment;

	CategoryResponseCallback(ProductFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String str)
	{
		if (str == null) return;

		// The "all" entry is added before parsing, so it stays even when the JSON is malformed or
		// result is not "1"; a null response adds nothing at all.
		KeyValue classify = new KeyValue();

		classify.setKey("all");
		classify.setValue("全部分类");
		this.fragment.classifyData.add(classify);
		try
		{
			JSONObject result = new JSONObject(str);

			if ("1".equals(result.optString("result"))) {
				JSONArray categoryArray = result.getJSONArray("category");

				for (int i = 0; i < categoryArray.length(); ++i) {
					JSONObject categoryObject = categoryArray.optJSONObject(i);

					KeyValue categoryClassify = new KeyValue();

					categoryClassify.setKey(categoryObject.optString("id"));
					categoryClassify.setValue(categoryObject.optString("name"));

					this.fragment.classifyData.add(categoryClassify);
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
