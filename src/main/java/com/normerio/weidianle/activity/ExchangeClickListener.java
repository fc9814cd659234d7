/*
 * Handles the exchange button on the equipment screen. It refuses when no member is logged in, or
 * when the member's experience is below the cost shown in propExpTwoView. Otherwise it opens the
 * confirmation dialog and looks up the dialog's views, then fills them with the item's image,
 * count and cost. Last, it wires the confirm and cancel listeners, which reach the activity as
 * owner.owner through this listener.
 */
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
		// A null memberId stands for a logged-out user, and the experience check below is then
		// skipped entirely.
		if(owner.memberId == null){
			// 没有登陆弹出提示框
			Toast.makeText(owner.getApplicationContext(), "登陆后才可兑换装备！", Toast.LENGTH_LONG).show();
			
		} else {
			// The cost is parsed from the view's text, so that text must be a plain integer or
			// Integer.valueOf throws. For example, exp 80 against a cost of "100" shows the
			// not-enough-experience toast.
			if(owner.exp < Integer.valueOf((String) owner.propExpTwoView.getText())){
				Toast.makeText(owner.getApplicationContext(), "经验不足！", Toast.LENGTH_LONG).show();
			} else {
				//显示弹出框
				owner.showExchangeDialog(Gravity.CENTER, owner.dialogConfirmButton, owner.dialogCancelButton, owner.dialogExpImage, owner.dialogContentText, owner.dialogConsumeText, owner.screenWidth / 6 * 5, R.layout.dialog_tips_exp_mid, 0);
				
				owner.dialogCancelButton = (Button)owner.exchangeDialog.findViewById(R.id.btnCancle);
				owner.dialogConfirmButton = (Button)owner.exchangeDialog.findViewById(R.id.btnConfirm);
				owner.dialogExpImage = (ImageView)owner.exchangeDialog.findViewById(R.id.exp_img);
				owner.dialogContentText = (TextView)owner.exchangeDialog.findViewById(R.id.tv_exp_content);
				owner.dialogConsumeText = (TextView)owner.exchangeDialog.findViewById(R.id.tv_consume_exp);
				
				owner.dialogExpImage.setImageDrawable(owner.propTwoImage.getDrawable());
				owner.dialogContentText.setText(owner.propCountTwoView.getText().toString());
				// The cost line reuses the same text the experience check parsed, so a cost of 100
				// appears between the consume prefix and the experience suffix.
				owner.dialogConsumeText.setText("消耗：".concat(owner.propExpTwoView.getText().toString()).concat("经验"));
				
				// New listeners are set every time the dialog opens. They hold this listener so
				// they can reach the activity.
				owner.dialogConfirmButton.setOnClickListener(new ExchangeConfirmListener(this));
				owner.dialogCancelButton.setOnClickListener(new ExchangeCancelListener(this));
				
			}
		}
	}
}
