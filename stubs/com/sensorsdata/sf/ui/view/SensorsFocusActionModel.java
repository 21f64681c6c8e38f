// Stand-in for the Sensors Focus SDK's click action (no registry serves the SDK).
package com.sensorsdata.sf.ui.view;

public enum SensorsFocusActionModel {
    OPEN_LINK,
    COPY,
    CLOSE,
    CUSTOMIZE;

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
