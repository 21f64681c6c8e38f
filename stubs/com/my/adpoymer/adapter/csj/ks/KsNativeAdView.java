// Stand-in for the ad SDK's kuaishou native ad view wrapper (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): holds the ad; none is ever loaded.
package com.my.adpoymer.adapter.csj.ks;

import android.content.Context;

import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.TTPriceEntry;

class KsNativeAdView {
    final KsNativeAd ad;

    KsNativeAdView(Context context, KsNativeAd ad, ConfigResponseModel.Config config, int drawtype, int pd, TTPriceEntry ttPriceEntry) {
        this.ad = ad;
    }
}
