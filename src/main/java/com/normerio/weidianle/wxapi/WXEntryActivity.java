/*
 * Receives WeChat share results and, on success, reports the share to the server for an integral
 * or a rebate reward, using details saved earlier in one of two SharedPreferences files. onResp
 * chooses the path. The report's reply comes back through IntegralCallback or RebateCallback,
 * which post codes to handler, and WXEntryHandler then shows toasts and plays the sound. The
 * integral path leaves finishing to IntegralCallback, while every other path finishes the activity
 * inside onResp.
 */
package com.normerio.weidianle.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.HttpRequest;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	
	private IWXAPI api;
	/**
	 * Package-visible because IntegralCallback clears it; it is assigned only in onResp, so it
	 * stays null until a successful share arrives.
	 */
	SharedPreferences prefs;
	
	/**
	 * Created along with the activity, so it is bound to the looper of the thread that constructs
	 * the activity.
	 */
	Handler handler = new WXEntryHandler(this);
	/**
	 * WXEntryHandler clears this after the first network-failure toast, so at most one such toast
	 * appears per activity instance.
	 */
	boolean showNetworkToast = true;
	String shareMessage;
	
	
	private MediaPlayer shareSound;
	final void playShareSound() {
		try {
			if(shareSound != null)	shareSound.stop();
			// After stop() the player needs prepare() before start() can replay it; any exception
			// here is swallowed.
			shareSound.prepare();
			shareSound.start();//语音提示
		} catch (Exception e) {}
	}
	
	
  private void reportRebateShare(String shareTo, String frebateId, String memberId) {
      HttpRequest _http = new HttpRequest(WXEntryActivity.this);
      String _url = "http://w.shopapp.example/shopapp/index_addMemberShareHistoryForRebate.do?frebateId="+frebateId+"&memberId="+memberId+"&shareTo="+shareTo;
      _http.request(_url, "post", new RebateCallback(this));
  }
  
  
  private void reportIntegralShare(String shareTo, String fpopularizeId, String memberId) {
		HttpRequest _http = new HttpRequest(WXEntryActivity.this);
    String _url = "http://w.shopapp.example/shopapp/index_returnIntegralForShare.do?fpopularizeId="+fpopularizeId+"&memberId="+memberId+"&shareTo="+shareTo;
    _http.request(_url, "post", new IntegralCallback(this));
  }
  
  
  
   @Override
   protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		api.registerApp("YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
		shareSound = MediaPlayer.create(this, R.raw.share_sucess);//获取音频文件
		
   }
	
   protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
   }
   
	public void onReq(BaseReq req) {
	}

	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
				prefs = this.getSharedPreferences("location_share_weixin", Context.MODE_PRIVATE);
				// The integral path wins whenever a non-empty fpopularizeId is saved; the rebate
				// file is checked only otherwise.
				if(prefs != null && !"".equals(prefs.getString("fpopularizeId", ""))){
					String fpopularizeId = prefs.getString("fpopularizeId", "");
					String memberId = prefs.getString("memberId", "");
					String shareTo = prefs.getString("shareTo", "");
					reportIntegralShare(shareTo, fpopularizeId, memberId);
					
				}else{
					SharedPreferences rebatePrefs = getSharedPreferences("location_share_pengyouquan", Context.MODE_PRIVATE);
					// Only a saved isfrebate of "1" triggers a rebate report; the toast, sound and
					// finish below run either way.
					if(rebatePrefs != null && "1".equals(rebatePrefs.getString("isfrebate", ""))){
						String frebateId = rebatePrefs.getString("frebateId", "");
						String memberId = rebatePrefs.getString("memberId", "");
						String shareTo = rebatePrefs.getString("shareTo", "");
						reportRebateShare(shareTo, frebateId, memberId);
						// Cleared as soon as the request is started, not when it answers, so a
						// later successful share does not report the same rebate again.
						rebatePrefs.edit().clear().commit();//清除已上报的朋友圈分享
					}
					Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
					handler.sendEmptyMessage(6);
					this.finish();
				}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
			this.finish();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
			this.finish();
			break;
		default:
			Toast.makeText(this, "未知错误", Toast.LENGTH_LONG).show();
			this.finish();
			break;
		}
	}

	
}
