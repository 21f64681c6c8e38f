// Stand-in for the Lebo (hpplay) cast SDK, which no registry serves: cast devices are not rebuilt,
// and none is ever found. Device search results.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    int BROWSE_ERROR_AUTH = -1;
    int BROWSE_SUCCESS = 1;
    int BROWSE_STOP = 3;

    void onBrowse(int action, List<LelinkServiceInfo> serviceInfos);
}
