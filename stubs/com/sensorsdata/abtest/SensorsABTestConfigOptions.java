// Stand-in for the Sensors A/B testing SDK's options (no registry serves the SDK): the URL of the
// experiment server.
package com.sensorsdata.abtest;

public class SensorsABTestConfigOptions {
    private final String url;

    public SensorsABTestConfigOptions(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
