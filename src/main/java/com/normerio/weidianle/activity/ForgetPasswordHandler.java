/*
 * Handles the forgot-password flow's codes on the UI thread. 1001 confirms the SMS was sent and
 * starts listening for it, and 1002 and 1004 report a failed send or reset. 1003 stops listening
 * and closes the screen, and 504 to 506 show one network toast.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.R;

/**
 * Handle the message arrived from our handler.
 *
 */
class ForgetPasswordHandler extends Handler {

    final ForgetPasswordActivity   activity;

    ForgetPasswordHandler (ForgetPasswordActivity activity) {

        this.activity    = activity;

    }

    @Override
    public void handleMessage (Message message) {

        switch (message.what) {

            case 1001:

                Toast.makeText(activity, "短信已成功发送，请注意查收", Toast.LENGTH_LONG).show();
                // Registered only after a successful send, so the receiver listens once a code is
                // on its way.
                activity.registerSmsReceiver();

                break;

            case 1002:

                Toast.makeText(activity, "发送失败，请重新发送！", Toast.LENGTH_LONG).show();

                break;

            case 1004:

                Toast.makeText(activity, "密码设置失败，请重新设置！", Toast.LENGTH_SHORT).show();

                break;

            case 1003:

                // Unregisters the receiver from 1001; this needs that step to have run, since
                // unregisterReceiver throws IllegalArgumentException for an unregistered receiver.
                activity.unregisterReceiver(activity.smsReceiver);

                Toast.makeText(activity, "密码设置成功！", Toast.LENGTH_SHORT).show();

                activity.finish();
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                break;

            case 504:

                // activity.flag lets only the first network toast show until it is set true again.
                if (activity.flag) {

                    Toast.makeText(activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
                    activity.flag         = false;
                }

                break;

            case 505:

                if (activity.flag) {

                    Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG).show();
                    activity.flag         = false;
                }

                break;

            case 506:

                if (activity.flag) {

                    Toast.makeText(activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
                    activity.flag         = false;
                }

                break;
        }

    }

}
