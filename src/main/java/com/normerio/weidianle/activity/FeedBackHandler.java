/*
 * Reacts on the UI thread to the feedback submission's result codes. Code 1 thanks the user,
 * closes this screen and opens the feedback list; 0 shows a centred retry dialog; 504, 505 and 506
 * show a network toast.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.normerio.weidianle.R;

/**
 * Handle the message arrived from our handler.
 * Opens the feedback list after a successful submission.
 *
 */
class FeedBackHandler extends Handler {

    final FeedBackActivity   activity;

    FeedBackHandler (FeedBackActivity activity) {

        this.activity    = activity;

    }

    @Override
    public void handleMessage (Message message) {

        switch (message.what) {

            case 1:

                Toast.makeText(activity, "反馈成功！^_^，感谢您宝贵的意见！", Toast.LENGTH_SHORT).show();

                // Finished before the list starts, so going back from the list does not return to
                // the submitted form.
                activity.finish();

                Intent intent   = new Intent(activity, FeedBackListActivity.class);

                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);

                break;

            case 0:

                activity.showRetryDialog("意见反馈失败!", Gravity.CENTER, null, null,
                        activity.screenWidth / 6 * 5, R.layout.dialog_tips_mid, R.id.tvId, 0);

                break;

            case 504:

                // activity.flag lets only the first network toast show; once cleared here, later
                // network errors stay silent until it is set true again.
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
