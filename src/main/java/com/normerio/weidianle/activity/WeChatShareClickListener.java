/*
 * Shares the rebate page as a WeChat web-page message to a chat. On each click it creates and
 * registers the API client. If WeChat is installed, it builds a link with the rebate and member
 * ids, titles it with the product name, adds a thumbnail, sends it and closes the share dialog.
 * Without WeChat it posts code 3.
 */
package com.normerio.weidianle.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.ImageUtil;
import com.normerio.weidianle.tool.UrlConfig;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

class WeChatShareClickListener implements View.OnClickListener {

	final RebatesDetailsActivity activity;

	WeChatShareClickListener(RebatesDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.wxApi = WXAPIFactory.createWXAPI(activity,
				"YOUR_WECHAT_APP_ID", true);
		activity.wxApi.registerApp("YOUR_WECHAT_APP_ID");
		if (activity.wxApi.isWXAppInstalled()) {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = UrlConfig.shareUrl
					+ "?f=" + activity.rebateId + "&m="
					+ activity.memberId + "&r=" + Math.random();
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = activity.productDetails.get("productName");
			msg.description = activity.productDetails.get("productName");
			// The loaded product image, compressed then shrunk, becomes the thumbnail; with no
			// drawable set, the app logo is used instead.
			BitmapDrawable bmpDrawable = (BitmapDrawable) activity.productImage
					.getDrawable();
			if (bmpDrawable != null) {
				Bitmap thumb = ImageUtil.compressBitmap(
						bmpDrawable.getBitmap(), false);
				msg.setThumbImage(ImageUtil.createThumbnail(thumb, null));
			} else {
				msg.setThumbImage(BitmapFactory.decodeResource(
						activity.getResources(), R.drawable.weidianle_logo));
			}
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time gives each request its own transaction id.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = SendMessageToWX.Req.WXSceneSession;
			activity.wxApi.sendReq(req);
			activity.shareDialog.dismiss();
		} else {
			activity.handler.sendEmptyMessage(3);
		}
	}
}
