/*
 * Share-dialog button that posts a plain-text invite, including the activity's invite code, to the
 * WeChat timeline. It creates and registers the WeChat API on the activity and wraps the text in a
 * WXTextObject inside a WXMediaMessage. It then sends that as a SendMessageToWX request and closes
 * the share dialog.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

class WeixinTimelineShareListener implements OnClickListener {
	final LeagueShareSetupListener host;
	
	WeixinTimelineShareListener(LeagueShareSetupListener h) {
		host = h;
	}
	
	@Override
	public void onClick(View v) {
		host.activity.wxApi = WXAPIFactory.createWXAPI(host.activity, "YOUR_WECHAT_APP_ID",true);
    	host.activity.wxApi.registerApp("YOUR_WECHAT_APP_ID");
    
		
		String text="【每天轻松微点乐，月赚千元不是梦】微点乐下载地址：http://download.example/（浏览器中打开），注册邀请码："
	        	+host.activity.inviteCode+"，注册就得钱，更多任务更来钱，亲们，快来哟！"; 
	        
	    WXTextObject textObj = new WXTextObject();
	    textObj.text = text;
	        
	    WXMediaMessage msg = new WXMediaMessage();
	    msg.mediaObject = textObj;
	    // The same text doubles as the message description.
	    msg.description = text;
		        
	        
	    SendMessageToWX.Req req = new SendMessageToWX.Req();
	    // The current time in milliseconds serves as the transaction id, giving each request its
	    // own value.
	    req.transaction = String.valueOf(System.currentTimeMillis());
	    req.message = msg;
	    // WXSceneTimeline targets the timeline; WeixinSessionShareListener differs only in using
	    // the chat-session scene.
	    req.scene=SendMessageToWX.Req.WXSceneTimeline;
		        
	    // 调用api接口发送数据到微信
	    host.activity.wxApi.sendReq(req);
	    host.activity.shareDialog.dismiss();

	}
}
