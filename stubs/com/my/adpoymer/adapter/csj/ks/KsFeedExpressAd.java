// Stand-in for the ad SDK's kuaishou express ad wrapper (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): holds the ad; none is ever loaded.
package com.my.adpoymer.adapter.csj.ks;

import android.content.Context;

import com.kwad.sdk.api.KsFeedAd;
import com.my.adpoymer.model.TTPriceEntry;

class KsFeedExpressAd {
    final KsFeedAd ad;

    KsFeedExpressAd(Context context, KsFeedAd ad, int pd, TTPriceEntry ttPriceEntry) {
        this.ad = ad;
    }
}
