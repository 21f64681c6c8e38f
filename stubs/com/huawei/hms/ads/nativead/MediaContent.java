// Stand-in for the HMS ads SDK's native media content (com.huawei.hms.ads, not served by any registry).
package com.huawei.hms.ads.nativead;

public interface MediaContent {
}
