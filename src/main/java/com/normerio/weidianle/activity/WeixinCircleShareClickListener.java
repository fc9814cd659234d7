/*
 * Shares the loaded promotion as a web page to the WeChat timeline: it checks that WeChat is
 * installed, builds a link with title and thumbnail, sends the request, closes the dialog and
 * saves a share record in preferences. It differs from WeixinShareClickListener only in the scene
 * and the shareTo label.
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

/**
 * 分享朋友圈
 */
class WeixinCircleShareClickListener implements View.OnClickListener {

	final SpreadDetilsActivity activity;

	WeixinCircleShareClickListener(SpreadDetilsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A new API object is created and registered on every click and kept on the activity.
		activity.wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
		activity.wxApi.registerApp("YOUR_WX_APP_ID");
		
		if (!activity.wxApi.isWXAppInstalled()) {
			// Without WeChat, the handler shows an install prompt and nothing is sent or recorded.
			activity.handler.sendEmptyMessage(7);
			return;
		}

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = UrlConfig.SPREAD_SHARE_URL + "?fpopularizeId=" + activity.fpopularizeId + "&memberId=" + activity.memberId + "&r=" + Math.random();
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = (String) activity.paramMap.get("title");
		msg.description = (String) activity.paramMap.get("title");
		// The thumbnail comes from the image already shown in defaultImage, compressed and shrunk;
		// with no drawable the app logo is used.
		BitmapDrawable drawable = (BitmapDrawable) activity.defaultImage.getDrawable();
		if (drawable != null) {
			Bitmap bitmap = drawable.getBitmap();
			msg.setThumbImage(ImageUtil.createThumbnail(ImageUtil.compressImage(bitmap, false), null));
		} else {
			msg.setThumbImage(BitmapFactory.decodeResource(activity.getResources(), R.drawable.weidianle_logo));
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the request's transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		activity.wxApi.sendReq(req);// 调起微信分享
		activity.shareDialog.dismiss();

		// 做分享记录
		SharedPreferences sharedPreferences = activity.getSharedPreferences("location_share_weixin", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putString("fpopularizeId", activity.fpopularizeId);
		// This id comes from the member object, not from the activity's memberId field used in the
		// link.
		edit.putString("memberId", activity.member.getId());
		edit.putString("shareTo", "微信朋友圈");
		edit.commit();
	}
}
