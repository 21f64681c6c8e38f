// Stand-in for the mediation SDK's info about the ad network that served an ad (com.velrilio.sdk, not
// served by any registry).
package com.velrilio.sdk.models;

public class AdInfo {
    /** The network's eCPM, read by the host as a field too. */
    public final String eCPM;
    private final int networkId;
    private final String networkName;
    private final String networkPlacementId;

    public AdInfo(int networkId, String networkName, String networkPlacementId, String eCPM) {
        this.networkId = networkId;
        this.networkName = networkName;
        this.networkPlacementId = networkPlacementId;
        this.eCPM = eCPM;
    }

    public int getNetworkId() {
        return networkId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public String geteCPM() {
        return eCPM;
    }

    @Override
    public String toString() {
        return "AdInfo{networkId=" + networkId + ", networkName='" + networkName + "', networkPlacementId='"
                + networkPlacementId + "', eCPM='" + eCPM + "'}";
    }
}
