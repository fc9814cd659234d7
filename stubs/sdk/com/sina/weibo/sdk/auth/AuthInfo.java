/*
 * A stand-in for the Weibo SDK's AuthInfo (Weibo cannot run here): the app key, redirect address
 * and scope an authorization asks with.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    /**
     * The arguments are dropped in this stub, unlike the Weibo SDK, whose AuthInfo keeps them for
     * the authorization.
     */
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
