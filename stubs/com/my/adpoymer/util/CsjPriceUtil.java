// Stand-in for the ad SDK's CSJ price reader (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): the price a CSJ ad carries in its extra info.
package com.my.adpoymer.util;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.Map;

public class CsjPriceUtil {
    /** The ad's "price" extra, or 0 when it carries none. */
    public static double getPrices(TTNativeAd ad, String adSpaceId) {
        Map<String, Object> extra = ad.getMediaExtraInfo();
        if (extra != null && extra.get("price") instanceof Number) {
            return ((Number) extra.get("price")).doubleValue();
        }
        return 0;
    }
}
