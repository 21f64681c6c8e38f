// Stand-in for the Lebo (hpplay) cast SDK, which no registry serves: cast devices are not rebuilt,
// and none is ever found. A cast device.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private final String name;
    private final String uid;
    private final String packageName;

    public LelinkServiceInfo(String name, String uid, String packageName) {
        this.name = name;
        this.uid = uid;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public String getPackageName() {
        return packageName;
    }
}
