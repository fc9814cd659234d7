/*
 * A dialog with a message and two buttons that shows itself from the constructor. Callers attach
 * the click listeners afterwards, and the buttons do not dismiss the dialog on their own.
 */
package com.normerio.weidianle.tool;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.normerio.weidianle.R;

/**
 * 两个按钮的提示框，创建后立即显示。按钮的点击由调用者设置（通常先 dismiss 再做事）。
 */
public class ConfirmDialog extends Dialog {

    private final Button positiveButton;
    private final Button negativeButton;

    public ConfirmDialog(Context context, String message, String positiveText, String negativeText) {
        super(context);
        // Must come before setContentView, because window features cannot be requested once the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.confirm_dialog);
        ((TextView) findViewById(R.id.confirm_message)).setText(message);
        positiveButton = (Button) findViewById(R.id.confirm_positive);
        negativeButton = (Button) findViewById(R.id.confirm_negative);
        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);
        // The dialog is shown before any listener is attached, so taps do nothing until the
        // setters are called.
        show();
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }
}
