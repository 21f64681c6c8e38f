// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk:wechat-sdk-android 6.8.34 is served, but
// the JVM's verifier refuses its classes): sign-in, share and pay through the WeChat app are not
// rebuilt; the device has no WeChat app. A message: its object (a web page), title, description and
// the app's ext text.
package com.tencent.mm.opensdk.modelmsg;

public final class WXMediaMessage {

    /** What a message carries (WXWebpageObject). */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    public String messageExt;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject object) {
        this.mediaObject = object;
    }
}
