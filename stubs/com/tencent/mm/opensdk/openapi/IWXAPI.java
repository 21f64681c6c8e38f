// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk:wechat-sdk-android 6.8.34 is served, but
// the JVM's verifier refuses its classes): sign-in, share and pay through the WeChat app are not
// rebuilt; the device has no WeChat app. The app's handle on the WeChat app (WXAPIFactory makes
// it).
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);
}
