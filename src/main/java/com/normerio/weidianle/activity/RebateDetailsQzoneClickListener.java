/*
 * Shares the current product to QZone, building the link from the activity's rebateId and
 * memberId. The tencentApi field is set here so other parts of the activity can reach the
 * instance.
 */
package com.normerio.weidianle.activity;

import android.os.Bundle;
import android.view.View;

import com.normerio.weidianle.tool.UrlConfig;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * Shares the rebate page to QZone with the product picture and name. The outcome goes to
 * RebateDetailsShareListener.
 */
class RebateDetailsQzoneClickListener implements View.OnClickListener {

	final RebatesDetailsActivity activity;
	
	RebateDetailsQzoneClickListener(RebatesDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A new Tencent instance is created on every click.
		activity.tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
		ArrayList<String> imageUrl = new ArrayList<String>();
		// Uses the stored picture path with the host in front, not the middle-size variant.
		imageUrl.add("http://w.shopsite.example" + activity.productDetails.get("productPictureUrl"));
		Bundle params = new Bundle();
		// The request type and the other keys follow the Tencent SDK's share-parameter names.
		params.putInt("req_type", 1);
		params.putString("title",activity.productDetails.get("productName"));
		params.putString("summary",activity.productDetails.get("productName"));
		// The random r value makes each shared link unique; rebateId and memberId are passed as f
		// and m.
		params.putString("targetUrl",UrlConfig.shareUrl + "?f="+ activity.rebateId+"&m="+ activity.memberId+ "&r="+ Math.random());
		params.putStringArrayList("imageUrl",imageUrl);
		activity.tencentApi.shareToQzone(activity, params,
				new RebateDetailsShareListener(activity));
		// The share dialog closes after the share request has been handed to the SDK.
		activity.shareDialog.dismiss();
	}

}
