/*
 * Turns the server reply to the cash-information request into handler codes on
 * AddCashInformationActivity. A null reply or "networkError" gives 505, "networkNone" gives 504
 * and "networkTimeout" gives 506. A JSON reply gives 1 or 0, taken from its "result" field.
 */
package com.normerio.weidianle.activity;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class AddCashInformationCallback implements ResponseCallback{
	final AddCashInformationActivity activity;
	AddCashInformationCallback(AddCashInformationActivity activity){
		this.activity=activity;
	}
	@Override
	public void onResponse(String result) {
		// The loading dialog is dismissed before any branch runs, so it closes on every outcome.
		LoadingDialog.dismissLoading();
		if(result==null){
			activity.handler.sendEmptyMessage(505);
		}else if(result.equals("networkNone")){
			activity.handler.sendEmptyMessage(504);
		}else if(result.equals("networkError")){
			activity.handler.sendEmptyMessage(505);
		}else if(result.equals("networkTimeout")){
			activity.handler.sendEmptyMessage(506);
		}else{
			try {
				JSONObject json=new JSONObject(result);
				String state=json.optString("result");
				if("1".equals(state)){
					activity.handler.sendEmptyMessage(1);
				}else if("0".equals(state)){
					activity.handler.sendEmptyMessage(0);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
