// Stand-in for the ad SDK's native bidding request (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): the state its platform callbacks share.
package com.my.adpoymer.adapter.bidding;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.my.adpoymer.interfaces.NativeKeepListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.util.Map;

public class NativeReuqest {
    public Context mContext;
    public TTAdNative mTTAdNative;
    public TTFeedAd mTTAd;
    /** Whether each CSJ ad has been shown. */
    public Map<Object, Boolean> mapofshow;
    public NativeExpressAD nativeExpressAD;
    public NativeUnifiedAD nativeAD;
    /** Set on the first click of the request. */
    public boolean isTcStatus;
    public boolean hasrequestKs;
    public boolean qmexhasbinded;

    /** Binds the CSJ ad's events to the listener; no CSJ ad is ever loaded in the stand-in. */
    public void bindAdNativeListener(TTFeedAd ad, NativeKeepListener listener, ConfigResponseModel.Config config) {
    }
}
