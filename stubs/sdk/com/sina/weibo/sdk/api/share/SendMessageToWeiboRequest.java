/*
 * A stand-in for the Weibo SDK's SendMessageToWeiboRequest (Weibo cannot run here): a share of one
 * object, for older Weibo clients.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

public class SendMessageToWeiboRequest extends BaseRequest {
    public WeiboMessage message;
}
