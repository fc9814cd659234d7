/*
 * Parses the shop-list response and reports each outcome to the fragment's handler as a message
 * code, leaving all view work to it. The network markers map to 504, 505 or 506. A usable page
 * appends shops to fragment.shops, stores the total count and sends 0 for page 1 or 1 for later
 * pages. An empty first page sends 4, and any parse failure sends 3.
 */
package com.normerio.weidianle.fragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

/*
 * 加载代理范围内的商家，回调函数
 */
class MerchantsResponseCallback implements ResponseCallback {
    final MerchantsFragment fragment;

	MerchantsResponseCallback(MerchantsFragment merchantsfragment) {
		fragment = merchantsfragment;
	}

	@Override
	public void onResponse(String resultResponse){
		//请求出错
		if(resultResponse == null){
			// A null response is handled like a connection error.
			fragment.handler.sendEmptyMessage(505);
		}
		//当前手机没有打开网络
		else if(resultResponse.equals("networkNone")){
			fragment.handler.sendEmptyMessage(504);
		}
		//网络连接发生错误
		else if(resultResponse.equals("networkError")){
			fragment.handler.sendEmptyMessage(505);
		}
		//网络连接发生超时
		else if(resultResponse.equals("networkTimeout")){
			fragment.handler.sendEmptyMessage(506);
		}
		else{
			try{
		        JSONObject jsonObjectRe = new JSONObject(resultResponse);
		        JSONArray jsonArrayResult = jsonObjectRe.getJSONArray("result");
		        //第一页且jsonArrayResult.length() <= 0，说明数据为空
		        if(fragment.page != 1  ||  jsonArrayResult.length() > 0){
					for(int i=0; i<jsonArrayResult.length(); i++){
						Map<String, String> map = new HashMap<String, String>();
						JSONObject jsonObj = (JSONObject) jsonArrayResult.opt(i);
						map.put("shopId", jsonObj.optString("shopId"));
						map.put("shopName", jsonObj.optString("shopName"));
						map.put("shopTypeName", jsonObj.optString("shopTypeName"));
						map.put("shopPhone", jsonObj.optString("shopPhone"));
						// optDouble yields NaN for a missing coordinate, so the stored string is
						// then "NaN".
						map.put("longitude", String.valueOf(jsonObj.optDouble("longitude")));
						map.put("latitude", String.valueOf(jsonObj.optDouble("latitude")));
						// The server host is prefixed to the picture path taken from the response.
						map.put("shopPicture", "http://w.shopapp.example"+jsonObj.optString("shopPicture"));
						map.put("shopDistance", jsonObj.optString("distance"));
						fragment.shops.add(map);
					}
					
					//获取数据总数
				    fragment.totalCount = Integer.parseInt(jsonObjectRe.getString("count"));
					
					if (fragment.page == 1) {
						fragment.handler.sendEmptyMessage(0);
					} else {
						fragment.handler.sendEmptyMessage(1);
					}
				//数据为空
		        } else {
			        fragment.handler.sendEmptyMessage(4);
		        }
			} catch(Exception e) { 
				//返回数据有误，显示重新加载
				fragment.handler.sendEmptyMessage(3);
			}
		}
        
	}
	
}
