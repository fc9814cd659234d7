/*
 * Handles the promotion detail response: the loading dialog closes, network markers map to handler
 * messages 504 to 506, and a usable reply is parsed into a new paramMap before message 0 asks the
 * handler to render it. The literal reply error or an empty string gives message 4.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;

import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

/**
 * 分享详情请求响应处理
 */
class SpreadDetailCallback implements ResponseCallback {

	final SpreadDetilsActivity activity;

	SpreadDetailCallback(SpreadDetilsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String result) {
		// Dismissed first so the spinner closes whatever the outcome.
		LoadingDialog.dismissLoading();

		if (result == null) {
			activity.handler.sendEmptyMessage(505);
		} else if (result.equals("networkNone")) {
			activity.handler.sendEmptyMessage(504);
		} else if (result.equals("networkError")) {
			activity.handler.sendEmptyMessage(505);
		} else if (result.equals("networkTimeout")) {
			activity.handler.sendEmptyMessage(506);
		} else if (!result.equals("error") && !"".equals(result)) {
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(result);
				// A new map replaces the old one, so fields from an earlier load do not linger.
				activity.paramMap = new HashMap<>();
				activity.paramMap.put("id", jsonObject.optString("id")); // 推广ID
				activity.paramMap.put("shopId", jsonObject.optString("shopId")); // 商铺ID
				activity.paramMap.put("title", jsonObject.optString("title")); // 标题
				activity.paramMap.put("createTime", jsonObject.optString("createTime")); // 发布时间
				// Only shareScoreOnce and remainScore go through optLong, because the handler
				// parses and compares them; the browse fields keep their raw string text.
				activity.paramMap.put("shareScoreOnce", String.valueOf(jsonObject.optLong("shareScoreOnce"))); // 单次分享所获积分
				activity.paramMap.put("browseScoreOnce", jsonObject.optString("browseScoreOnce")); // 单次浏览所获积分
				activity.paramMap.put("remainScore", String.valueOf(jsonObject.optLong("remainScore"))); // 剩余积分
				activity.paramMap.put("browseCount", jsonObject.optString("browseCount")); // 浏览次数
				// 内容
				String REP_HEAD = "<!DOCTYPE HTML PUBLIC \'-//W3C//DTD HTML 4.0 Transitional//EN\'>"
						+ "<html>\n"
						+ "<head>\n"
						+ "<meta http-equiv='Content-Type' content='text/html; charset=utf-8' />\n"
						+ "<meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no' >\n"
						+ "<style type='text/css'>\n" + "img{display:block;width:100%;}\n" + "span img{display:block;width:100%;}\n"
						+ "span{font-size:15px !important;background-color:transparent !important;}\n" + "strong{font-weight:normal;}\n" + "b{font-weight:bold;}\n"
						+ "body{color:#484848;}\n" + "</style>\n" + "</head>\n" + "<body>\n";

				String REP_BODY = jsonObject.optString("content");

				String REP_FOOT = "\n</body>\n" + "</html>";

				// The content HTML fragment is wrapped in a full UTF-8 page whose CSS stretches
				// images to full width, ready for loadDataWithBaseURL in the handler.
				String temp = REP_HEAD + REP_BODY + REP_FOOT;

				activity.paramMap.put("content", temp);
				// Sent only after every field is stored, since message 0 reads paramMap directly.
				activity.handler.sendEmptyMessage(0);
			} catch (Exception e) {
			}
		} else {
			activity.handler.sendEmptyMessage(4);
		}
	}
}
