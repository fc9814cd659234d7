/*
 * Turns codes posted by the search response callback into UI work on ShareSearchActivity. Codes
 * 504, 505 and 506 each show a long network toast, but only while showNetworkToast is true. Code
 * 11 binds the collected results to activityList. Code 12 shows the server's message from
 * errorMessage. Any other code matches no case and changes nothing.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.adapter.SpreadListAdapter;

class ShareSearchHandler extends Handler {
    final ShareSearchActivity activity;

    ShareSearchHandler(final ShareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message message) {
        switch (message.what) {
            case 504: {
                // showNetworkToast gates the error toasts. Only the first failure shows one, and it clears
                // the flag, so later failures stay silent until the flag is set true again.
                if (this.activity.showNetworkToast) {
                    Toast.makeText(this.activity.activity, "\u60a8\u6ca1\u6709\u6253\u5f00\u7f51\u7edc\u54e6", Toast.LENGTH_LONG).show();
                    this.activity.showNetworkToast = false;
                    return;
                }
                break;
            }
            // 505 is posted both for a null reply and for a networkError reply.
            case 505: {
                if (this.activity.showNetworkToast) {
                    Toast.makeText(this.activity.activity, "\u8fde\u63a5\u51fa\u9519\u5566", Toast.LENGTH_LONG).show();
                    this.activity.showNetworkToast = false;
                    return;
                }
                break;
            }
            // 506 is posted for a networkTimeout reply.
            case 506: {
                if (this.activity.showNetworkToast) {
                    Toast.makeText(this.activity.activity, "\u7f51\u7edc\u6709\u70b9\u62e5\u5835\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_LONG).show();
                    this.activity.showNetworkToast = false;
                    return;
                }
                break;
            }
            case 11: {
                // A new adapter wraps the results of this search.
                this.activity.activityAdapter = new SpreadListAdapter(this.activity.activity, this.activity.results);
                // Setting a fresh adapter replaces whatever list the previous search showed.
                this.activity.activityList.setAdapter(this.activity.activityAdapter);
                break;
            }
            // The callback writes errorMessage from the reply's message field just before it posts
            // 12. If that field is absent, the text is empty.
            case 12: {
                Toast.makeText(this.activity.activity, this.activity.errorMessage, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
