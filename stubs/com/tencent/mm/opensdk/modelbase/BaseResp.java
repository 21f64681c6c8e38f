// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk:wechat-sdk-android 6.8.34 is served, but
// the JVM's verifier refuses its classes): sign-in, share and pay through the WeChat app are not
// rebuilt; the device has no WeChat app. An answer of the WeChat app: its command type, error code
// (0 success, -2 cancelled), error text, transaction and the user's open id.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();

    /** The stand-in checks no argument. */
    public boolean checkArgs() {
        return true;
    }
}
