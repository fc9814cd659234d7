/*
 * Shows the toast for a share outcome on SinaShareActivity and then plays its sound. Code 1 shows
 * the text of shareResult. Codes 2, 3 and 5 show fixed texts. In each handled case playSound runs
 * after the toast.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SinaShareHandler extends Handler {
    final SinaShareActivity activity;

    SinaShareHandler(final SinaShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message message) {
        switch (message.what) {
            case 2: {
                Toast.makeText(this.activity, "您已分享过，此为无偿分享！", Toast.LENGTH_SHORT).show();
                this.activity.playSound();
                break;
            }
            case 3: {
                Toast.makeText(this.activity, "无偿分享成功！", Toast.LENGTH_SHORT).show();
                this.activity.playSound();
                break;
            }
            case 1: {
                // For code 1, shareResult holds the raw server reply, which is shown as the toast text.
                Toast.makeText(this.activity, this.activity.shareResult, Toast.LENGTH_SHORT).show();
                this.activity.playSound();
                break;
            }
            // Code 5 builds its toast from the application context instead of the activity.
            case 5: {
                Toast.makeText(this.activity.getApplicationContext(), "您今天的分享次数已达上限，此为无偿分享！", Toast.LENGTH_SHORT).show();
                this.activity.playSound();
                break;
            }
        }
    }
}
