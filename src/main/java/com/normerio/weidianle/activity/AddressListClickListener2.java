package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.normerio.weidianle.R;

class AddressListClickListener2 implements OnClickListener{
	final OrderSubmitForProductActivity activity;
	AddressListClickListener2(OrderSubmitForProductActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(activity,MemberAddressListForProductActivity.class);
		intent.putExtras(activity.intentExtras);
		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.push_left_in,R.anim.fade_out);
	}
}
