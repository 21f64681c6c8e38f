// Stand-in for the ad SDK's kuaishou feed loader for CSJ mediation (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): holds the load's state
// and keeps the result it is handed (there is no mediation layer to pass it to).
package com.my.adpoymer.adapter.csj.ks;

import android.content.Context;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.TTPriceEntry;
import com.my.adpoymer.util.LogUtil;

import java.util.List;

class KsCustomFeedLoader {
    Context mContext;
    String ksappid;
    boolean hasinit;
    /** 1: config feed ads, 2: native ads, for express rendering. */
    int type;
    int drawtype;
    int pd;
    boolean expressRender;
    boolean nativeAd;
    ConfigResponseModel.Config mConfig;
    TTPriceEntry ttPriceEntry;
    KsFeedAd ksFeedAd;
    KsNativeAd ksNativeAd;
    List<?> loaded;

    boolean isExpressRender() {
        return expressRender;
    }

    boolean isNativeAd() {
        return nativeAd;
    }

    void callLoadSuccess(List<?> ads) {
        loaded = ads;
    }

    void callLoadFail(int code, String msg) {
        LogUtil.i("ks feed load failed " + code + " " + msg);
    }
}
