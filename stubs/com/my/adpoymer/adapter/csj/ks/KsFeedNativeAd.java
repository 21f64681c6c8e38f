// Stand-in for the ad SDK's kuaishou self-render ad wrapper (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): holds the ad; none is ever loaded.
package com.my.adpoymer.adapter.csj.ks;

import android.content.Context;

import com.kwad.sdk.api.KsNativeAd;

class KsFeedNativeAd {
    final KsNativeAd ad;

    KsFeedNativeAd(Context context, KsNativeAd ad, int pd) {
        this.ad = ad;
    }
}
