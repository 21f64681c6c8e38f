// Stand-in for the wangmai ad SDK's location (com.wangmai, not served by any registry).
package com.wangmai.common.bean;

public class WMLocation {
    private double latitude;
    private double longitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
