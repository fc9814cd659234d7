/*
 * A stand-in for the Weibo SDK's WeiboAuthListener (Weibo cannot run here): the app's callback for
 * an authorization's answer.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
