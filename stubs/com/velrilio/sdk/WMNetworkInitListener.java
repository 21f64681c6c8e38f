// Stand-in for the mediation SDK's network-init listener (com.velrilio.sdk, not served by any registry).
package com.velrilio.sdk;

public interface WMNetworkInitListener {
    void onNetworkInitBefore(int networkId, Object builder);

    void onNetworkInitSuccess(int networkId);

    void onNetworkInitFailed(int networkId, int errorCode, String errorMsg);
}
