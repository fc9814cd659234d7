/*
 * Shares the rebate page to the WeChat timeline. On each click it creates and registers the API
 * client. If WeChat is installed, it builds a link carrying the rebate and member ids, titles it
 * with the product name and attaches a thumbnail. It then sends the message, records the share in
 * private preferences and closes the dialog. Without WeChat it posts code 3 instead.
 */
package com.normerio.weidianle.activity;

import android.content.Context;
import android.content.SharedPreferences;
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

class WeChatTimelineShareListener implements View.OnClickListener {

	final RebatesDetailsActivity activity;

	WeChatTimelineShareListener(RebatesDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
		activity.wxApi.registerApp("YOUR_WECHAT_APP_ID");
		if (activity.wxApi.isWXAppInstalled()) {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = UrlConfig.shareUrl
					+ "?f=" + activity.rebateId + "&m="
					+ activity.memberId + "&r=" + Math.random();
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = activity.productDetails.get("productName");
			msg.description = activity.productDetails.get("productName");
			// The loaded product image, compressed then shrunk, becomes the thumbnail; before any
			// image is set, the app logo is used instead.
			BitmapDrawable bmpDrawable = (BitmapDrawable) activity.productImage.getDrawable();
			if (bmpDrawable != null) {
				Bitmap thumb = ImageUtil.compressBitmap(bmpDrawable.getBitmap(),false);
				msg.setThumbImage(ImageUtil.createThumbnail(thumb, null));
			} else {
				msg.setThumbImage(BitmapFactory.decodeResource(
						activity.getResources(), R.drawable.weidianle_logo));
			}
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			// WXSceneTimeline posts to the timeline rather than to a single chat.
			req.scene = SendMessageToWX.Req.WXSceneTimeline;

			activity.wxApi.sendReq(req);
			// Keeps only the latest timeline share under fixed keys until WXEntryActivity
			// reports it.
			SharedPreferences wechatPengyouquanPrefs = activity.getSharedPreferences("location_share_pengyouquan", Context.MODE_PRIVATE);
			// commit writes the four entries together and blocks until they are saved, so they are
			// stored before the dialog closes.
			SharedPreferences.Editor edit = wechatPengyouquanPrefs.edit();
			edit.putString("isfrebate", "1");
			edit.putString("frebateId", activity.rebateId);
			edit.putString("memberId", activity.memberId);
			edit.putString("shareTo", "微信朋友圈");
			edit.commit();
			activity.shareDialog.dismiss();
		} else {
			activity.handler.sendEmptyMessage(3);
		}
	}
}
