// Stand-in for the fanwei ad SDK's location (com.ptg.adsdk, not served by any registry).
package com.ptg.adsdk.lib.model;

public class AdLocation {
    private double latitude;
    private double longitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
