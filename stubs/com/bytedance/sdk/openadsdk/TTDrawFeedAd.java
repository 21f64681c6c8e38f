// Stand-in for the Pangle ad SDK's loaded draw-feed ad (com.bytedance.sdk.openadsdk, not served by any registry). The stand-in never loads one.
package com.bytedance.sdk.openadsdk;

public interface TTDrawFeedAd extends TTFeedAd {
}
