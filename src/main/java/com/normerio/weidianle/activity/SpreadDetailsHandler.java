/*
 * Applies results posted by the detail activity's callbacks and share listeners: message 0 renders
 * the parsed detail from paramMap, 1, 2, 3 and 5 report share outcomes with a toast and sound, 4
 * reports a failed load, 6 opens the share dialog, 7 asks for WeChat, and 504 to 506 report
 * network failures. Each message reads fields its sender stored beforehand, so paramMap,
 * shareResult or shareState must already be set.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.normerio.weidianle.R;

/**
 * 推广详情操作处理类
 */
class SpreadDetailsHandler extends Handler {

	final SpreadDetilsActivity activity;

	SpreadDetailsHandler(SpreadDetilsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 加载数据
			activity.titleView.setText((CharSequence) activity.paramMap.get("title"));
			activity.timeView.setText((CharSequence) activity.paramMap.get("createTime"));
			// Shows half of shareScoreOnce, rounded, e.g. 15 shows 8 (7.5 rounds up). The callback
			// stores the scores as whole numbers (0 when missing), so parseLong does not throw.
			activity.shareScoreView.setText(Html.fromHtml("分享奖励：" + Math.round(Long.parseLong((String) activity.paramMap.get("shareScoreOnce")) * 0.5)));
			activity.rebateScoreView.setText(Html.fromHtml("浏览奖励：" + activity.paramMap.get("browseScoreOnce")));

			// The button text depends on whether the remaining score covers one share's score; for
			// example remainScore 10 and shareScoreOnce 15 picks share_button_texts.
			if (Long.parseLong((String) activity.paramMap.get("remainScore")) >= Long.parseLong((String) activity.paramMap.get("shareScoreOnce"))) {
				activity.shareButton.setText(R.string.share_button_text);
			} else if (Long.parseLong((String) activity.paramMap.get("remainScore")) < Long.parseLong((String) activity.paramMap.get("shareScoreOnce"))) {
				activity.shareButton.setText(R.string.share_button_texts);
			}

			activity.browseCountView.setText((CharSequence) activity.paramMap.get("browseCount"));
			// WebView settings are applied again each time message 0 arrives, before the content
			// is loaded.
			WebSettings settings = activity.contentView.getSettings();
			settings.setDefaultTextEncodingName("UTF-8");
			settings.setAppCacheEnabled(true);
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
			// With a null base URL, relative paths in the content have no page address to resolve
			// against.
			activity.contentView.loadDataWithBaseURL(null, (String) activity.paramMap.get("content"), "text/html", "UTF-8", null);
			break;
		case 1: // 显示服务器返回的分享结果
			// shareResult holds the server's own reply text, shown as it came.
			Toast.makeText(activity, activity.shareResult, Toast.LENGTH_LONG).show();
			activity.playSound();
			break;
		case 2: // 已经分享过了，此为无偿分享
			Toast.makeText(activity, "您已分享过，此为无偿分享！", Toast.LENGTH_SHORT).show();
			activity.playSound();
			break;
		case 3:
			Toast.makeText(activity, "无偿分享成功！", Toast.LENGTH_SHORT).show();
			activity.playSound();
			break;
		case 4: // 加载数据失败
			Toast.makeText(activity.getApplicationContext(), "加载数据失败，请稍后重试！", Toast.LENGTH_SHORT).show();
			break;
		case 5: // 分享次数已达上限
			Toast.makeText(activity.getApplicationContext(), "您今天的分享次数已达上限，此为无偿分享！", Toast.LENGTH_SHORT).show();
			activity.playSound();
			break;
		case 6:
			// shareState was stored by SpreadPopularizeCallback just before it sent this message.
			activity.showShareDialog(activity.shareState);
			break;
		case 7:
			// Both WeChat share listeners send message 7 when the client is not installed.
			Toast.makeText(activity.getApplicationContext(), "请安装微信再进行分享操作！", Toast.LENGTH_SHORT).show();
			break;

		case 504: // 无网络连接
			// showNetworkToast lets only the first network failure show a toast; later 504 to 506 messages
			// stay silent until it is set back to true.
			if (activity.showNetworkToast) {
				Toast.makeText(activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
				activity.showNetworkToast = false;
			}
			break;

		case 505: // 网络连接错误
			if (activity.showNetworkToast) {
				Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG).show();
				activity.showNetworkToast = false;
			}
			break;

		case 506: // 网络连接超时
			if (activity.showNetworkToast) {
				Toast.makeText(activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
				activity.showNetworkToast = false;
			}
			break;

		default:
			break;
		}
	}
}
