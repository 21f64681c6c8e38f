// Stand-in for the fanwei ad SDK's self-render ad assets (com.ptg.adsdk, not served by any registry).
package com.ptg.adsdk.lib.interf;

import com.ptg.adsdk.lib.model.PtgImageInfo;

import java.util.List;

public interface NativeAdvertData {
    String getTitle();

    String getDesc();

    String getButtonText();

    String getLogo();

    List<PtgImageInfo> getImageList();

    /** Video length in seconds. */
    int getDuration();

    void destroy();
}
