/*
 * A stand-in for the Weibo SDK's WeiboMultiMessage (Weibo cannot run here): a post of a text and
 * a media object.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public BaseMediaObject mediaObject;
}
