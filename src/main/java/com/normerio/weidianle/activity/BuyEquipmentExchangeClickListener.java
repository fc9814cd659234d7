/*
 * Decides whether an equipment exchange may start and, if so, builds the confirmation dialog. A
 * null memberId means nobody is logged in, and an exp below the cost shown in propExpNoneView
 * means too little experience; either case ends in a toast. Otherwise the dialog is shown, its
 * views are looked up and filled from the equipment views on the screen, and its two buttons get
 * their listeners.
 */
package com.normerio.weidianle.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.normerio.weidianle.R;

class BuyEquipmentExchangeClickListener implements View.OnClickListener {
    final BuyEquipmentActivity activity;

    BuyEquipmentExchangeClickListener(BuyEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The login check comes first, so the cost text is parsed only for a logged-in user.
        if (activity.memberId == null) {
            Toast.makeText(
                    activity.getApplicationContext(),
                    "登陆后才可兑换装备！",
                    Toast.LENGTH_LONG).show();
        } else if (activity.exp < Integer
                .valueOf((String) activity.propExpNoneView
                        .getText())) {
            // The cost is parsed from the text of propExpNoneView, so that view must hold a plain
            // integer. For example, with a cost text of "50" and exp 40, the check 40 < 50 holds
            // and this toast shows.
            Toast.makeText(activity.getApplicationContext(),
                    "经验不足！",
                    Toast.LENGTH_LONG).show();
        } else {
            // 对话框宽度为屏幕宽度的 5/6
            activity.showExchangeDialog(
                    Gravity.CENTER,
                    activity.dialogConfirmButton,
                    activity.dialogCancelButton,
                    activity.dialogExpImage,
                    activity.dialogContentText,
                    activity.dialogConsumeText,
                    activity.screenWidth
                            / 6
                            * 5,
                    R.layout.dialog_tips_exp_mid,
                    0);
            // The dialog only exists after showExchangeDialog, so its views are looked up
            // afterwards and overwrite the dialog fields passed in. The width divides before
            // multiplying: 1080 / 6 * 5 = 900, and 1085 also gives 900.
            activity.dialogCancelButton = (Button) activity.exchangeDialog
                    .findViewById(R.id.btnCancle);
            activity.dialogConfirmButton = (Button) activity.exchangeDialog
                    .findViewById(R.id.btnConfirm);
            activity.dialogExpImage = (ImageView) activity.exchangeDialog
                    .findViewById(R.id.exp_img);
            activity.dialogContentText = (TextView) activity.exchangeDialog
                    .findViewById(R.id.tv_exp_content);
            activity.dialogConsumeText = (TextView) activity.exchangeDialog
                    .findViewById(R.id.tv_consume_exp);
            // The dialog copies the picture, name text and cost of the equipment shown on the
            // screen. The cost becomes text such as 消耗：50经验.
            activity.dialogExpImage.setImageDrawable(activity.propNoneImage
                    .getDrawable());
            activity.dialogContentText.setText(activity.propCountNoneView
                    .getText().toString());
            activity.dialogConsumeText.setText("消耗："
                    + activity.propExpNoneView.getText()
                    .toString() + "经验");
            // The confirm listener gets this object and reaches the activity through its activity
            // field.
            activity.dialogConfirmButton
                    .setOnClickListener(new BuyEquipmentConfirmClickListener(this));
            activity.dialogCancelButton
                    .setOnClickListener(new DialogDismissHolderListener(this));
        }
    }
}
