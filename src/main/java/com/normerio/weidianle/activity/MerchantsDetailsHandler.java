/*
 * Main-thread handler for the merchant detail screen. Code 0 fills the name and address views from
 * infoMap, loads the main picture, and adds one inflated gallery item per picture URL. Code 1 and
 * the network codes 504 to 506 show toasts. The network toasts appear only once, because the first
 * one clears firstLoad.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.AsyncImageLoader;

class MerchantsDetailsHandler extends Handler {
	final MerchantsDetailsActivity	activity;
	MerchantsDetailsHandler(MerchantsDetailsActivity a) {
		activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.asyncImageLoader = new AsyncImageLoader();
			activity.shopNameText.setText(activity.infoMap.get("shopName"));
			// The phone number is only stored for later use, not displayed here.
			activity.shopPhone = activity.infoMap.get("shopPhone");
			activity.shopAddressText.setText(activity.infoMap.get("shopAddr"));
			String imgUrl = "http://api.example" + activity.infoMap.get("shopPicture");
			activity.imageLoader.display(activity.pictureView, imgUrl, R.drawable.icon_default_img);
			for (int i = 0; i < activity.pictureUrls.size(); i++) {
				// Inflating with attachToRoot false and then calling addView attaches each item
				// exactly once.
				View view = activity.inflater.inflate(R.layout.merchants_gallery_item, activity.galleryLayout, false);
				ImageView image = (ImageView) view.findViewById(R.id.item_image);
				// Gallery images pass 0 as the placeholder, unlike the main picture, which uses
				// the default image.
				activity.imageLoader.display(image, activity.pictureUrls.get(i), 0);
				activity.galleryLayout.addView(view);
			}
			break;

		case 1:
			Toast.makeText(activity.getApplicationContext(), "加载数据失败，请稍后重试！", Toast.LENGTH_SHORT).show();
			break;

		case 504:
			if (activity.firstLoad) {
				Toast.makeText(activity.getApplicationContext(), "您没有打开网络哦", Toast.LENGTH_LONG).show();
				activity.firstLoad = false;
				return;
			}
			break;

		case 505:
			if (activity.firstLoad) {
				Toast.makeText(activity.getApplicationContext(), "连接出错啦", Toast.LENGTH_LONG).show();
				activity.firstLoad = false;
				return;
			}
			break;

		case 506:
			if (activity.firstLoad) {
				Toast.makeText(activity.getApplicationContext(), "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
				activity.firstLoad = false;
				return;
			}
			break;
		}
	}
}
