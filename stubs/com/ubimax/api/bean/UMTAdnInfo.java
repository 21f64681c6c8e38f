// Stand-in for the ubimax ad SDK's info about the network that served an ad (com.ubimax, not served by any registry).
package com.ubimax.api.bean;

import java.util.Map;

public class UMTAdnInfo {
    private final long adnId;
    private final String adnName;
    private final String adnSlotId;
    private final Map<String, Object> extraData;

    public UMTAdnInfo(long adnId, String adnName, String adnSlotId, Map<String, Object> extraData) {
        this.adnId = adnId;
        this.adnName = adnName;
        this.adnSlotId = adnSlotId;
        this.extraData = extraData;
    }

    public long getAdnId() {
        return adnId;
    }

    public String getAdnName() {
        return adnName;
    }

    public String getAdnSlotId() {
        return adnSlotId;
    }

    public Map<String, Object> getExtraData() {
        return extraData;
    }
}
