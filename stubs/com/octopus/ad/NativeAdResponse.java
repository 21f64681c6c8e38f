// Stand-in for the octopus ad SDK's loaded native ad (com.octopus.ad, not served by any registry). The stand-in never loads one.
package com.octopus.ad;

import java.util.List;

public interface NativeAdResponse {
    String getTitle();

    String getDescription();

    String getIconUrl();

    List<String> getImageUrls();
}
