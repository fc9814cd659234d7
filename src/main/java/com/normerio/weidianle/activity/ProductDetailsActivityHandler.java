/*
 * Updates ProductDetailsActivity's views from handler messages. 1013 fills the picture, name,
 * price, sales, shop and distance views from activity.product and reveals payment icons, and 10012
 * toasts a load failure. 504, 505 and 506 each toast a network error once while showNetworkToast
 * is true.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.ToastUtil;

class ProductDetailsActivityHandler extends Handler{
	final ProductDetailsActivity activity;
	ProductDetailsActivityHandler(ProductDetailsActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(final Message msg){
		switch(msg.what){
		case 10012:
			ToastUtil.showToast(activity.getApplicationContext(), "加载数据失败，请稍后重试！");
			break;
		// Message 1013 assumes activity.product is already filled. The picture path is appended to
		// a fixed host prefix, and icon_default_img is also passed to the loader.
		case 1013:
			//商卖家基本信息
			activity.imageLoader.display(activity.pictureView,"http://www.shop.example"+activity.product.getPictureUrl(), R.drawable.icon_default_img);
			activity.productNameView.setText(activity.product.getName());//商品名称
			activity.priceView.setText(activity.product.getPrice());////商品价格
			// Html.fromHtml renders any markup in the sold count or distance strings instead of
			// showing it as text.
			activity.salesView.setText(Html.fromHtml("已售"+activity.product.getSoldCount()));
			activity.shopNameView.setText(activity.product.getSellerName());//卖家名称
			activity.shopAddrView.setText(activity.product.getShopAddress());//卖家店铺地址
			activity.distanceView.setText(Html.fromHtml(activity.product.getDistance()+"km"));//距离
			
			//将支付方式转成集合
			String[] paymentMethodList=activity.product.getPaymentMethod().split(",");
			// Entries are compared exactly, without trimming. "支付宝,货到付款" reveals the Alipay and
			// cash-on-delivery icons, while "支付宝, 货到付款" reveals only the first. Icons are only
			// ever made visible here, never hidden.
			for(int i=0;i<paymentMethodList.length;i++){
				if(paymentMethodList[i].equals("支付宝")){
					activity.payStyleView.setVisibility(View.VISIBLE);
				}else if(paymentMethodList[i].equals("微信支付")){
					activity.weixinStyleView.setVisibility(View.VISIBLE);
				}else if(paymentMethodList[i].equals("货到付款")){
					activity.daofuStyleView.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 504:
			if(activity.showNetworkToast){
				Toast.makeText(activity.getApplicationContext(), "您没有打开网络哦", Toast.LENGTH_LONG).show();
				activity.showNetworkToast=false;
			}
			break;
		case 505:
			if(activity.showNetworkToast){
				Toast.makeText(activity.getApplicationContext(), "连接出错啦", Toast.LENGTH_LONG).show();
				activity.showNetworkToast=false;
			}
			break;
		case 506:
			if(activity.showNetworkToast){
				Toast.makeText(activity.getApplicationContext(), "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
				activity.showNetworkToast=false;
			}
			break;
		}
	}
}
