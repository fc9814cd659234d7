/*
 * A stand-in for the WeChat SDK's WXWebpageObject (WeChat cannot run here): a shared web page.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
