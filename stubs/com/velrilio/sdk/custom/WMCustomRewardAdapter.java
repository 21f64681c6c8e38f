// Stand-in for the mediation SDK's custom reward adapter base (com.velrilio.sdk, not served by any
// registry).
package com.velrilio.sdk.custom;

import java.util.Map;

public abstract class WMCustomRewardAdapter extends VideoAdapterBase {
    public void callVideoAdReward(boolean rewarded) {
        event("reward " + rewarded);
    }

    public void callVideoAdRewardWithData(boolean rewarded, Map<String, Object> data) {
        event("reward " + rewarded + " " + data);
    }
}
