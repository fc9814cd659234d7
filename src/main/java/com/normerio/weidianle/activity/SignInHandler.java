/*
 * Updates the sign-in button, the mileage display and the toasts of SignInActivity from codes
 * posted by the sign-in callbacks. Every branch dismisses the loading dialog, so callers don't
 * need to. Codes 504 to 506 show network toasts gated by showNetworkToast. Code 0 reports a
 * finished sign-in and ends by calling afterSignIn. Codes 1 to 4 reflect the result field mapped
 * by SignInResponseCallback. Each branch from 0 to 4 passes continueDays to showMileage.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.view.LoadingDialog;

class SignInHandler extends Handler {
    final SignInActivity activity;

    SignInHandler(final SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message message) {
        switch (message.what) {
            case 504: {
                LoadingDialog.dismissLoading();
                // showNetworkToast gates the error toast. It is cleared after the first one, so later
                // failures only dismiss the dialog.
                if (this.activity.showNetworkToast) {
                    Toast.makeText(this.activity, "\u60a8\u6ca1\u6709\u6253\u5f00\u7f51\u7edc\u54e6", Toast.LENGTH_LONG).show();
                    this.activity.showNetworkToast = false;
                    return;
                }
                break;
            }
            case 505: {
                // 505 follows a null reply, a networkError reply, or JSON that failed to parse in
                // either callback.
                LoadingDialog.dismissLoading();
                if (this.activity.showNetworkToast) {
                    Toast.makeText(this.activity, "\u8fde\u63a5\u51fa\u9519\u5566", Toast.LENGTH_LONG).show();
                    this.activity.showNetworkToast = false;
                    return;
                }
                break;
            }
            case 506: {
                // 506 follows a networkTimeout reply.
                LoadingDialog.dismissLoading();
                if (this.activity.showNetworkToast) {
                    Toast.makeText(this.activity, "\u7f51\u7edc\u6709\u70b9\u62e5\u5835\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_LONG).show();
                    this.activity.showNetworkToast = false;
                    return;
                }
                break;
            }
            case 0: {
                // Code 0 follows a completed sign-in. continueDays is the new consecutive-day count and
                // must parse as an integer.
                LoadingDialog.dismissLoading();
                this.activity.signInButton.setText("\u8fde\u7eed\u7b7e\u5230" + this.activity.continueDays + "\u5929");
                // Both callbacks store continueDays via String.valueOf(optInt), so it is integer
                // text whenever they post a code.
                this.activity.showMileage(Integer.parseInt(this.activity.continueDays));
                this.activity.signInButton.setBackgroundResource(R.drawable.btn_bg_focused);
                // The reward is days × 5 and is stored in experience as text. For example, 3 days gives
                // "15".
                this.activity.experience = String.valueOf(Integer.parseInt(this.activity.continueDays) * 5);
                // The toast embeds experience, so experience must be computed on the line above
                // first.
                Toast.makeText(this.activity, "\u7b7e\u5230\u6210\u529f\uff0c\u83b7\u5f97 " + this.activity.experience + " \u7ecf\u9a8c\u503c", Toast.LENGTH_SHORT).show();
                // afterSignIn runs last, after the label, mileage, background, experience and
                // toast are all set.
                this.activity.afterSignIn();
                break;
            }
            // Posted for result "1". It shows the day count with the normal background and leaves
            // the button enabled.
            case 1: {
                Log.d("SignInActivity", "我连续签到了，现在又要签到了");
                this.activity.showMileage(Integer.parseInt(this.activity.continueDays));
                this.activity.signInButton.setBackgroundResource(R.drawable.login_bg);
                this.activity.signInButton.setText("\u8fde\u7eed\u7b7e\u5230" + this.activity.continueDays + "\u5929");
                LoadingDialog.dismissLoading();
                break;
            }
            // Posted for result "2".
            case 2: {
                Log.d("SignInActivity", "我没有连续签到，现在要签到了");
                this.activity.showMileage(Integer.parseInt(this.activity.continueDays));
                this.activity.signInButton.setBackgroundResource(R.drawable.login_bg);
                this.activity.signInButton.setText("\u7b7e\u5230");
                LoadingDialog.dismissLoading();
                break;
            }
            // Posted for result "0". It is the only branch that disables the button, so the button
            // can't be tapped again.
            case 3: {
                Log.d("SignInActivity", "我今天已经签到了");
                this.activity.showMileage(Integer.parseInt(this.activity.continueDays));
                this.activity.signInButton.setBackgroundResource(R.drawable.btn_bg_focused);
                this.activity.signInButton.setText("\u8fde\u7eed\u7b7e\u5230" + this.activity.continueDays + "\u5929");
                this.activity.signInButton.setEnabled(false);
                LoadingDialog.dismissLoading();
                break;
            }
            // Like code 2, this shows the plain sign-in label and not the day count. Both still
            // pass continueDays to showMileage, so it must parse here too.
            case 4: {
                // Posted for result "-1".
                Log.d("SignInActivity", "我第一次签到");
                this.activity.showMileage(Integer.parseInt(this.activity.continueDays));
                this.activity.signInButton.setBackgroundResource(R.drawable.login_bg);
                this.activity.signInButton.setText("\u7b7e\u5230");
                LoadingDialog.dismissLoading();
                break;
            }
        }
    }
}
