/*
 * Turns message codes from LoginActivity's login and register-check callbacks into UI actions. It
 * shows toasts for a wrong password (0), a phone that cannot register again (1003) and network
 * failures (504-506). It opens RegisterActivity on 1004 and finishes with result 1012 after a
 * successful login (1005).
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.R;

class LoginHandler extends Handler {

	final LoginActivity activity;
	
	LoginHandler(LoginActivity loginAty) {
		activity = loginAty;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what)
		{
		case 0:
			Toast.makeText(activity, "手机号或密码错误,请重新输入!", Toast.LENGTH_SHORT).show();
			break;
		case 504:// 没有网络
			// Network toasts show only while firstLoad is true, and the first one clears it. Later
			// failures stay silent until something sets firstLoad back to true.
			if (activity.firstLoad == true) {
				Toast.makeText(activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
				activity.firstLoad = false;
			}
			break;
		case 505:// 连接出错
			if (activity.firstLoad == true) {
				Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG).show();
				activity.firstLoad = false;
			}
			break;
		case 506:// 超时
			if (activity.firstLoad == true) {
				Toast.makeText(activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
				activity.firstLoad = false;
			}
			break;
		case 1003:
			Toast.makeText(activity, "该手机不可再次注册", Toast.LENGTH_SHORT).show();
			break;
		case 1004:	
			Intent intent = new Intent(activity, RegisterActivity.class);
			activity.startActivity(intent);
			activity.finish();
	    	// The transition is applied right after finish, so it animates the switch to the
	    	// register screen.
	    	activity.overridePendingTransition(R.anim.push_left_in,R.anim.fade_out);
			break;
		case 1005:
			activity.setResult(1012);
			activity.finish(); 
			break;
		}
	}
}
