// Stand-in for the Lebo (hpplay) cast SDK, which no registry serves: cast devices are not rebuilt,
// and none is ever found. Connection to a device.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    void onConnect(LelinkServiceInfo info, int errorCode);

    void onDisconnect(LelinkServiceInfo info, int errorCode, int extra);
}
