/*
 * A stand-in for the Weibo SDK's WebpageObject (Weibo cannot run here): a shared web page.
 */
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
