/*
 * Handles the Weibo OAuth result for the share activity: on success the token is parsed from the
 * returned bundle, saved through AccessTokenKeeper and confirmed with a toast.
 */
package com.normerio.weidianle.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.normerio.weidianle.tool.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 微博授权监听实现类
 */
class SinaAuthListener implements WeiboAuthListener {

	final SinaShareActivity activity;

	SinaAuthListener(SinaShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Bundle values) {
		Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
		AccessTokenKeeper.saveAccessToken(this.activity.getApplicationContext(), accessToken);
		Toast.makeText(this.activity.getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
		// Finishing closes the authorization screen once the token is saved.
		this.activity.finish();
	}

	@Override
	public void onWeiboException(WeiboException e) {

	}


	@Override
	public void onCancel() {

	}
}
