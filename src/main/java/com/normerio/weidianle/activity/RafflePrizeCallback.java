/*
 * Builds the lucky-pan prize list from the "result" array. Each Product goes into activity.prizes
 * and its name into activity.results. It then pads results with filler names and sends message 1,
 * so the handler labels the pan and enables the start button.
 */
package com.normerio.weidianle.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.normerio.weidianle.model.Product;
import com.normerio.weidianle.tool.ResponseCallback;

class RafflePrizeCallback implements ResponseCallback {
	final LuckyPanActivity activity;
	
	RafflePrizeCallback(LuckyPanActivity referActivity) {
		activity = referActivity;
	}

	@Override
	public void onResponse(String result) {
		if (result == null) {
			activity.handler.sendEmptyMessage(505);
		} else if (result.equals("networkNone")) {
			activity.handler.sendEmptyMessage(504);
		} else if (result.equals("networkError")) {
			activity.handler.sendEmptyMessage(505);
		} else if (result.equals("networkTimeout")) {
			activity.handler.sendEmptyMessage(506);
		} else if (result.equals("error") || "".equals(result)) {

		} else {
			try {
				JSONObject json = new JSONObject(result);
				JSONArray arrayData = json.getJSONArray("result");

				// An empty array sends no message, so the start button is never wired.
				if (arrayData.length() > 0) {
					for (int i = 0; i < arrayData.length(); i++) {
						Product item = new Product();
						JSONObject dataNode = (JSONObject) arrayData.opt(i);

						item.setPrizeId(dataNode.optString("prizeId"));
						item.setPrizeName(dataNode.optString("prizeName"));
						// prizeNum and winningRate are parsed from strings. A missing or
						// non-numeric value throws, the catch drops the exception and message 1 is
						// not sent.
						item.setQuantity(Integer.parseInt(dataNode.optString("prizeNum")));
						item.setWinningRate(Double.parseDouble(dataNode.optString("winningRate")));
						
						activity.prizes.add(item);
						activity.results.add(dataNode.optString("prizeName"));
					}
					
					// Padding always leaves an even count with a filler last: 3 prizes get one
					// filler (4 entries), and 4 prizes get two (6 entries). LuckyPanHandler relies
					// on the last entry being a filler.
					if(activity.results.size()%2==0)
					{
						activity.results.add("谢谢参与");
						activity.results.add("谢谢参与");
					}
					else
					{
						activity.results.add("谢谢参与");
					}
					
					activity.handler.sendEmptyMessage(1);
				}
			} catch (Exception e) {

			}
		}
	}
}
