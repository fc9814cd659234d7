/*
 * A stand-in for the Weibo SDK's TextObject (Weibo cannot run here): the text of a post.
 */
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
