/*
 * A stand-in for the WeChat SDK's WXTextObject (WeChat cannot run here): a shared text.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
