/*
 * A stand-in for the Weibo SDK's BaseRequest (Weibo cannot run here): a request handed to
 * IWeiboShareAPI.sendRequest.
 */
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
