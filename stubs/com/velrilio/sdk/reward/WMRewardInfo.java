// Stand-in for the mediation SDK's reward verification info (com.velrilio.sdk, not served by any
// registry).
package com.velrilio.sdk.reward;

public class WMRewardInfo {
    private final boolean rewarded;

    public WMRewardInfo(boolean rewarded) {
        this.rewarded = rewarded;
    }

    @Override
    public String toString() {
        return "WMRewardInfo{rewarded=" + rewarded + "}";
    }
}
