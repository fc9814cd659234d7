/*
 * Builds the product description page. A good reply has its JSON "productDescribe" fragment
 * wrapped in a fixed HTML shell, stored in the activity's dataMap, and message 0 is sent so the
 * handler loads it. Null or network-failure replies send 504, 505 or 506.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;

import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class ProductDescribeCallback implements ResponseCallback{
	final ProductDescribeActivity activity;
	ProductDescribeCallback(ProductDescribeActivity activity){
		this.activity=activity;
	}
	@Override
	public void onResponse(String result) {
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
			// The head declares UTF-8, fits the viewport to the device width with user scaling
			// off, and stretches images to full width. It also forces 15px span text, so server
			// markup displays at phone size.
			String productDescribe="<!DOCTYPE HTML PUBLIC '-//W3C//DTD HTML 4.0 Transitional//EN'><html>\n<head>\n<meta http-equiv='Content-Type' content='text/html; charset=utf-8' />\n<meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no' >\n<style type='text/css'>\nimg{display:block;width:100%;}\nspan img{display:block;width:100%;}\nspan{font-size:15px !important;background-color:transparent !important;}\nstrong{font-weight:normal;}\nb{font-weight:bold;}\nbody{color:#484848;}\n</style>\n</head>\n<body>\n";
			try {
				productDescribe+=new JSONObject(result).optString("productDescribe");
				productDescribe+="\n</body>\n</html>";
				// dataMap is replaced rather than updated, so it holds only this page. Any
				// exception, including bad JSON, is swallowed and no message is sent.
				activity.dataMap=new HashMap<String,String>();
				activity.dataMap.put("productDescribe", productDescribe);
				activity.handler.sendEmptyMessage(0);
			} catch (Exception e) {}
		}
	}
}
