// Stand-in for the JD ad SDK's ad creative (com.jd.ad.sdk, not served by any registry).
package com.jd.ad.sdk.dl.addata;

import java.util.List;

public interface JADMaterialData {
    List<String> getImageUrls();

    int getEventInteractionType();
}
