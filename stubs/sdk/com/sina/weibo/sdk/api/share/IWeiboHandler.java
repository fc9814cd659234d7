/*
 * A stand-in for the Weibo SDK's IWeiboHandler (Weibo cannot run here): what a sharing activity
 * implements to get Weibo's answer.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse response);
    }
}
