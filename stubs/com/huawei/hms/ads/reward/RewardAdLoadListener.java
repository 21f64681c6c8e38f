// Stand-in for the HMS ads SDK's reward-ad load listener (com.huawei.hms.ads, not served by any registry).
package com.huawei.hms.ads.reward;

public class RewardAdLoadListener {
    public void onRewardedLoaded() {
    }

    public void onRewardAdFailedToLoad(int errorCode) {
    }
}
