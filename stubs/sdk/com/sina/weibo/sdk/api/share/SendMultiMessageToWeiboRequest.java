/*
 * A stand-in for the Weibo SDK's SendMultiMessageToWeiboRequest (Weibo cannot run here): a share
 * of a text and a media object.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
    public WeiboMultiMessage multiMessage;
}
