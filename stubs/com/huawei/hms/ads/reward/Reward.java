// Stand-in for the HMS ads SDK's reward item (com.huawei.hms.ads, not served by any registry).
package com.huawei.hms.ads.reward;

public interface Reward {
    String getName();

    int getAmount();
}
