/*
 * Opens the Sina share screen for this rebate, then closes the share dialog. It passes flags that
 * mark the share as a rebate, with the rebate id, member id, product name, picture path and a
 * share link.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.tool.UrlConfig;

class SinaShareClickListener implements View.OnClickListener {

	final RebatesDetailsActivity activity;

	SinaShareClickListener(RebatesDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SinaShareActivity.class);
		intent.putExtra("isFpopularize", "0");
		intent.putExtra("isFrebate", "1");
		intent.putExtra("isLeague", "0");
		intent.putExtra("frebateId", activity.rebateId);
		intent.putExtra("memberId", activity.member.getMemberId());
		intent.putExtra("shareTo", "");
		intent.putExtra("title", activity.productDetails.get("productName"));
		// The random r parameter makes each link different.
		intent.putExtra("url", UrlConfig.shareUrl + "?f=" + activity.rebateId
				+ "&m=" + activity.memberId
				+ "&r=" + Math.random());
		intent.putExtra("imageUrl", activity.productDetails.get("productPictureUrl"));
		activity.startActivity(intent);
		activity.shareDialog.dismiss();
	}
}
