package com.normerio.weidianle.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.normerio.weidianle.R;

class ExchangeClickListener implements View.OnClickListener {
	
	final BuyEquipmentActivity owner;
	
	ExchangeClickListener(BuyEquipmentActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		if(owner.memberId == null){
			// 没有登陆弹出提示框
			Toast.makeText(owner.getApplicationContext(), "登陆后才可兑换装备！", Toast.LENGTH_LONG).show();
			
		} else {
			if(owner.exp < Integer.valueOf((String) owner.propExpTwoView.getText())){
				Toast.makeText(owner.getApplicationContext(), "经验不足！", Toast.LENGTH_LONG).show();
			} else {
				//显示弹出框
				owner.showExchangeDialog(Gravity.CENTER, owner.spareButtonA, owner.spareButtonB, owner.spareImage, owner.spareTextD, owner.spareTextE, owner.screenWidth / 6 * 5, R.layout.dialog_tips_exp_mid, 0);
				
				owner.spareButtonB = (Button)owner.exchangeDialog.findViewById(R.id.btnCancle);
				owner.spareButtonA = (Button)owner.exchangeDialog.findViewById(R.id.btnConfirm);
				owner.spareImage = (ImageView)owner.exchangeDialog.findViewById(R.id.exp_img);
				owner.spareTextD = (TextView)owner.exchangeDialog.findViewById(R.id.tv_exp_content);
				owner.spareTextE = (TextView)owner.exchangeDialog.findViewById(R.id.tv_consume_exp);
				
				owner.spareImage.setImageDrawable(owner.propTwoImage.getDrawable());
				owner.spareTextD.setText(owner.propCountTwoView.getText().toString());
				owner.spareTextE.setText("消耗：".concat(owner.propExpTwoView.getText().toString()).concat("经验"));
				
				owner.spareButtonA.setOnClickListener(new ExchangeConfirmListener(this));
				owner.spareButtonB.setOnClickListener(new ExchangeCancelListener(this));
				
			}
		}
	}
}
