/*
 * Applies the outcome of a shop-description request to ShopIntroduceActivity. Codes 504, 505 and
 * 506 each show a long toast, gated by showNetworkToast. Code 0 configures the WebSettings of
 * describeView and loads the HTML page that the response callback stored in info under
 * shopDescribe. The callback posts 0 only after it has filled info, so the map is ready when this
 * branch reads it.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.webkit.WebSettings;
import android.widget.Toast;

class ShopIntroduceHandler extends Handler {
    final ShopIntroduceActivity activity;

    ShopIntroduceHandler(final ShopIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message message) {
        switch (message.what) {
            case 504: {
                // showNetworkToast gates the error toasts. It is cleared after the first toast, so repeated
                // failures show only one.
                if (this.activity.showNetworkToast) {
                    Toast.makeText(this.activity, "\u60a8\u6ca1\u6709\u6253\u5f00\u7f51\u7edc\u54e6", Toast.LENGTH_LONG).show();
                    this.activity.showNetworkToast = false;
                    return;
                }
                break;
            }
            case 505: {
                if (this.activity.showNetworkToast) {
                    Toast.makeText(this.activity, "\u8fde\u63a5\u51fa\u9519\u5566", Toast.LENGTH_LONG).show();
                    this.activity.showNetworkToast = false;
                    return;
                }
                break;
            }
            case 506: {
                if (this.activity.showNetworkToast) {
                    Toast.makeText(this.activity, "\u7f51\u7edc\u6709\u70b9\u62e5\u5835\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_LONG).show();
                    this.activity.showNetworkToast = false;
                    return;
                }
                break;
            }
            // The settings are applied before the page loads, so the first render already uses
            // single-column layout and UTF-8 decoding.
            case 0: {
                final WebSettings settings = this.activity.describeView.getSettings();
                settings.setDefaultTextEncodingName("UTF-8");
                settings.setAppCacheEnabled(true);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                // With a null base URL the page loads as about:blank. Relative links and image
                // paths in the description have nothing to resolve against, so only absolute URLs
                // load.
                this.activity.describeView.loadDataWithBaseURL(null, (String)this.activity.info.get("shopDescribe"), "text/html", "UTF-8", null);
            }
        }
    }
}
