// Stand-in for the Sensors Focus SDK's campaign (no registry serves the SDK).
package com.sensorsdata.sf.core.entity;

import com.sensorsdata.sf.ui.view.SensorsFocusActionModel;

public class SFCampaign {
    private final SensorsFocusActionModel action;

    public SFCampaign(SensorsFocusActionModel action) {
        this.action = action;
    }

    public SensorsFocusActionModel getAction() {
        return action;
    }
}
