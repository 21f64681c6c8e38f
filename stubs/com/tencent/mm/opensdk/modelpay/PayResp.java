// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk:wechat-sdk-android 6.8.34 is served, but
// the JVM's verifier refuses its classes): sign-in, share and pay through the WeChat app are not
// rebuilt; the device has no WeChat app. The answer of a payment (type 5), which handleIntent hands
// to the pay entry page (WXPayEntryActivity reads its type and error code).
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    @Override
    public int getType() {
        return 5;
    }
}
