/*
 * Handles the buy-now click on ProductDetailsActivity by filling the activity's shared extras
 * bundle with member, product, quantity and attribute data. It then starts
 * OrderSubmitForProductActivity with that bundle, closes the buy dialog and sets the slide-in
 * transition. A product with attributes needs all of them chosen first; otherwise a toast asks for
 * them and nothing starts.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.ToastUtil;

import java.util.Iterator;
import java.util.Map;

class BuyNowClickListener implements OnClickListener{
	final ProductDetailsActivity activity;
	BuyNowClickListener(ProductDetailsActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		// A null or empty attribute string means the product has no attributes, so it takes the
		// second branch and sends an empty productAttrStr.
		if((activity.product.getAttributes()!=null && !"".equals(activity.product.getAttributes()))){//商品属性不为空
			// The selection counts as complete only when the number of chosen entries equals
			// attributeCount. size()>0 also blocks an empty selection when attributeCount is zero.
			if(activity.selectedAttrs.size()>0 && (activity.selectedAttrs.size()==activity.attributeCount)){//选择需要的商品属性
				activity.attrText="";
				// Each entry adds its key and value with nothing between them and a space after,
				// in the map's iteration order. For example, color→red and size→L give "colorred
				// sizeL ".
				Iterator<Map.Entry<String,String>> iterator=activity.selectedAttrs.entrySet().iterator();
				while(iterator.hasNext()){
					Map.Entry<String,String> entry=iterator.next();
					activity.attrText+=(entry.getKey().toString()+entry.getValue()+" ");
				}
				activity.extras.putString("memberId",activity.formFields.getMemberId());//会员ID
				activity.extras.putString("productId",activity.product.getProductId());//商品ID
				activity.extras.putString("productName",activity.product.getName());//商品名称
				activity.extras.putString("productPrice",activity.product.getPrice());//商品价格
				activity.extras.putString("productPictureUrl",activity.product.getPictureUrl());//商品图片
				activity.extras.putString("paymentMethod",activity.product.getPaymentMethod());//付款方式
				activity.extras.putString("productNum",activity.selectedQuantity);//购买数量
				activity.extras.putString("productAttrStr", activity.attrText);//商品属性
				// putExtras copies the bundle's current entries into the intent, so it must come
				// after every putString above.
				intent.putExtras(activity.extras);
				intent.setClass(activity, OrderSubmitForProductActivity.class);
				activity.startActivity(intent);
				
				activity.buyDialog.close();
				activity.overridePendingTransition(R.anim.push_left_in,R.anim.fade_out);
			}else{
				ToastUtil.showToast(activity.getApplicationContext(), "亲！请选择商品属性");
			}
		}else{//商品属性为空
			
			activity.extras.putString("memberId",activity.formFields.getMemberId());//会员ID
			activity.extras.putString("productId",activity.product.getProductId());//商品ID
			activity.extras.putString("productName",activity.product.getName());//商品名称
			activity.extras.putString("productPrice",activity.product.getPrice());//商品价格
			activity.extras.putString("productPictureUrl",activity.product.getPictureUrl());//商品图片
			activity.extras.putString("paymentMethod",activity.product.getPaymentMethod());//付款方式
			activity.extras.putString("productNum",activity.selectedQuantity);//购买数量
			activity.extras.putString("productAttrStr", "");//商品属性
			intent.putExtras(activity.extras);
			
			intent.setClass(activity, OrderSubmitForProductActivity.class);
			activity.startActivity(intent);
			
			activity.buyDialog.close();
			activity.overridePendingTransition(R.anim.push_left_in,R.anim.fade_out);
		}
	}
}
