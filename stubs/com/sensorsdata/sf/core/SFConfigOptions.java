// Stand-in for the Sensors Focus (pop-up campaign) SDK's options (no registry serves the SDK).
package com.sensorsdata.sf.core;

import com.sensorsdata.sf.ui.listener.SensorsFocusCampaignListener;

public class SFConfigOptions {
    private final String apiBaseUrl;
    private SensorsFocusCampaignListener campaignListener;

    public SFConfigOptions(String apiBaseUrl) {
        this.apiBaseUrl = apiBaseUrl;
    }

    public SFConfigOptions setCampaignListener(SensorsFocusCampaignListener listener) {
        this.campaignListener = listener;
        return this;
    }

    public SensorsFocusCampaignListener getCampaignListener() {
        return campaignListener;
    }

    public String getApiBaseUrl() {
        return apiBaseUrl;
    }
}
