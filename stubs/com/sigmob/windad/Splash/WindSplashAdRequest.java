// Stand-in for the sigmob ad SDK's splash request (com.sigmob.windad, not served by any registry).
package com.sigmob.windad.Splash;

import java.util.Map;

/**
 * Stores the placement, user, options and flags; only getPlacementId reads any back.
 */
public class WindSplashAdRequest {
    private final String placementId;
    private final String userId;
    private final Map<String, Object> options;
    private Map<String, Object> extOptions;
    private boolean disableAutoHideAd;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setExtOptions(Map<String, Object> extOptions) {
        this.extOptions = extOptions;
    }

    public void setDisableAutoHideAd(boolean disable) {
        this.disableAutoHideAd = disable;
    }
}
