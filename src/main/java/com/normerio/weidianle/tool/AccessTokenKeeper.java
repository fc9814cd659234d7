/*
 * Saves the Weibo token string and its expiry time under two keys in a private preferences file,
 * and rebuilds a token from those keys.
 */
package com.normerio.weidianle.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 新浪微博授权得到的 Token 保存在 SharedPreferences 中，分享时读出。
 */
public class AccessTokenKeeper {
    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

    public static void saveAccessToken(Context context, Oauth2AccessToken token) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putString("access_token", token.getToken());
        editor.putLong("expires_in", token.getExpiresTime());
        // commit writes synchronously, so the values are stored before this method returns.
        editor.commit();
    }

    /** 没有保存过时返回一个无效的 Token */
    public static Oauth2AccessToken readAccessToken(Context context) {
        Oauth2AccessToken token = new Oauth2AccessToken();
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        token.setToken(prefs.getString("access_token", ""));
        // If nothing was saved, the missing keys give an empty token string and an expiry of 0.
        token.setExpiresTime(prefs.getLong("expires_in", 0));
        return token;
    }
}
