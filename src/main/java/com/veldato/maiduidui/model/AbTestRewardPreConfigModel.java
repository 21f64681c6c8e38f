/*
 * Pairs an A/B test value string with its SensorsData. Both fields are public and can also be
 * reached through the getters and setters, and toString prints value before sensorsData.
 */
package com.veldato.maiduidui.model;

import com.veldato.maiduidui.http.model.SensorsData;

public class AbTestRewardPreConfigModel {
    public SensorsData sensorsData;
    public String value;

    public SensorsData getSensorsData() {
        return sensorsData;
    }

    public String getValue() {
        return value;
    }

    public void setSensorsData(SensorsData sensorsData) {
        this.sensorsData = sensorsData;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // An unset field prints as null.
        return "AbTestRewardPreConfigModel{" +
                "value='" + value + '\'' +
                ", sensorsData=" + sensorsData +
                '}';
    }
}
