/*
 * Fills the rebate-details views from the activity's productDetails map. Code 0 sets picture,
 * name, price and stock, builds one attribute selector per name, shows the payment views that
 * match the listed methods and loads a middle-size thumbnail. Code 2 opens the share dialog, and
 * codes 1 and 3 show error toasts. Codes 504 to 506 show a network toast only while
 * showNetworkToast is true, then clear it.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.imagecache.ImageLoader;
import com.normerio.weidianle.view.AttributeSelectView;

class RebatesDetailsHandler extends Handler {

	final RebatesDetailsActivity activity;

	RebatesDetailsHandler(RebatesDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Selectors go into a freshly inflated layout that later replaces attrLayout's
			// contents, so a repeated code 0 does not stack them.
			LinearLayout attributeLayout = (LinearLayout) LayoutInflater
					.from(activity).inflate(R.layout.attribute, null);
			activity.imageLoader.display(activity.productPictureView, "http://w.shopsite.example"+ activity.productDetails.get("productPictureUrl"),R.drawable.icon_default_img);
			activity.productNameView.setText(activity.productDetails.get("productName"));
			activity.priceView.setText("￥"+activity.productDetails.get("productPrice"));
			// The callback stores the stock as a whole number (0 when missing), so parseLong does
			// not throw.
			if(Long.parseLong(activity.productDetails.get("productInventory"))>0 ){
				activity.inventoryView.setText(Html.fromHtml("库存 "+ activity.productDetails.get("productInventory")+" 件"));
			}else if (Long.parseLong(activity.productDetails.get("productInventory"))<=0) {
				activity.inventoryView.setText(Html.fromHtml("库存不足"));
			}
			// Names split on commas pair by index with value groups split on semicolons, and each
			// group splits again on commas: "Color,Size" with "Red,Blue;S,M" gives Red/Blue and
			// S/M. More names than groups throws.
			if (activity.productDetails.get("productAttrName")!=null && !"".equals(activity.productDetails.get("productAttrName"))) {
				String[] attributeNames = activity.productDetails.get("productAttrName").split(",");
				String[] attributeValues = activity.productDetails.get("productAttrValue").split(";");
				activity.attributeCount = attributeNames.length;
				for (int i = 0; i < attributeNames.length; i++) {
					// attributeSelectView holds only the last selector built, because each pass
					// replaces it.
					activity.attributeSelectView = new AttributeSelectView(activity, 110, 40, activity.screenWidth - 20);
					String[] values = attributeValues[i].split(",");
					activity.attributeSelectView.setOptions(values);
					activity.attributeSelectView.setName(attributeNames[i] + ":");
					// Each selector writes its pick into attributes.
					activity.attributeSelectView.setModifyedListener(new AttributeValueListener(this));
					attributeLayout.addView(activity.attributeSelectView);
				}
			}
			
			// Each method that matches one of the three known names reveals its view; other names
			// are ignored, and no view is hidden here.
			String[] paymentMethods = activity.productDetails.get("paymentMethod").split(",");
			for (int i=0; i< paymentMethods.length;i++ ) {
				if (paymentMethods[i].equals("支付宝")) {
					activity.payStyleView.setVisibility(View.VISIBLE);
				} else if (paymentMethods[i].equals("微信支付")) {
					activity.weixinStyleView.setVisibility(View.VISIBLE);
				} else if (paymentMethods[i].equals("货到付款")) {
					activity.daofuStyleView.setVisibility(View.VISIBLE);
				}
			}
			activity.attrLayout.removeAllViews();
			activity.attrLayout.addView(attributeLayout);
			
			ImageLoader imageLoader = ImageLoader.getInstance(activity);
			// Swaps the image_big folder for image_middle and adds _middle before the extension:
			// /up/image_big/a/b.jpg gives prefix /up/, path /a/b and suffix .jpg, so
			// /up/image_middle/a/b_middle.jpg.
			String[] s_picUrl = activity.productDetails.get("productPictureUrl").split("image_big");
			String[] twoPartOfPicUrl = s_picUrl[1].split("\\.");
			String prefix = s_picUrl[0];
			String path = twoPartOfPicUrl[0];
			String suffix = s_picUrl[1].substring(s_picUrl[1].indexOf("."));
			String thumbnailUrl = prefix + "image_middle" + path + "_middle" + suffix;
			imageLoader.display(activity.productImage, "http://w.shopsite.example" + thumbnailUrl, R.drawable.weidianle_logo);
			break;
		case 1:
			Toast.makeText(activity.getApplicationContext(), "加载数据失败，请稍后重试！", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			activity.setupShareDialog(activity.shareState);
			break;
		case 3:
			Toast.makeText(activity.getApplicationContext(), "请安装微信再进行分享操作！", Toast.LENGTH_SHORT).show();
			break;
		case 505:
			if (activity.showNetworkToast) {
				Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG).show();
				activity.showNetworkToast = false;
			}
			break;
		case 504:
			if (activity.showNetworkToast) {
				Toast.makeText(activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
				activity.showNetworkToast = false;
			}
			break;
		case 506:
			if (activity.showNetworkToast) {
				Toast.makeText(activity, "网络有点拥堵，请稍后再试",Toast.LENGTH_LONG).show();
				activity.showNetworkToast = false;
			}
			break;
		}
	}
}
