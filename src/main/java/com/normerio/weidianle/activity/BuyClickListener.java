/*
 * On a buy click, returns quietly when no member is logged in. Otherwise it compares the
 * activity's balance with the product price and sends message 1 when the balance is lower.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.view.View.OnClickListener;

import java.math.BigDecimal;

import com.normerio.weidianle.account.MemberDao;

class BuyClickListener implements OnClickListener{
	final ProductDetails activity;
	BuyClickListener(ProductDetails activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.memberDao=new MemberDao(activity);
		if(activity.memberDao.getMember()==null){//未登录
			return;
		}
		activity.memberDao.getMember().getMemberId();
		
		BigDecimal useableAmount=new BigDecimal(activity.balance);//账户余额
		BigDecimal productPrice=new BigDecimal(activity.productPrice);//商品价格
		// compareTo returns -1 only when the balance is strictly less, so a balance of 10.00
		// against a price of 10.00 sends nothing.
		if(useableAmount.compareTo(productPrice)==-1){//余额减去商品价格小于0，即自身余额小于商品价格时
			activity.handler.sendEmptyMessage(1);//余额不足，无法购买
		}
	}
}
