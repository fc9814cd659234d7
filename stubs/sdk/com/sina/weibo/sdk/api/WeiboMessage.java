/*
 * A stand-in for the Weibo SDK's WeiboMessage (Weibo cannot run here): a post of one object.
 */
package com.sina.weibo.sdk.api;

public class WeiboMessage {
    public BaseMediaObject mediaObject;
}
